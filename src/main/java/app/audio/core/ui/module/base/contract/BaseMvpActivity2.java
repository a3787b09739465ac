/*
 * Each audio tool takes a title, an input path and an output path. The view side has one
 * completion call per tool, plus text updates and an edit-field close for the work in progress.
 * The phone audio list arrives through showAudioList after loadLocalAudio.
 */
package app.audio.core.ui.module.base.contract;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

/**
 * The audio tools of app/audio/core/ui/module/tools/presenter/AudioPresenter: phone audio list,
 * format conversion, denoise, reverse, accompaniment. No screen of the app uses it.
 */
public interface BaseMvpActivity2 {

    /**
     * The names are used as they stand: the view side is OrderHolderDetailCallback and the
     * presenter side is OrderHolderTaskCallback.
     */
    interface OrderHolderDetailCallback extends BaseView {

        void updateText(String text);

        void closeEditText();

        void showAudioList(List<LocalAudioFileBean> list);

        void onConvertDone();

        void onDenoiseDone();

        void onReverseDone();

        void onExtractDone();
    }

    interface OrderHolderTaskCallback extends IBasePresenter<OrderHolderDetailCallback> {

        void loadLocalAudio();

        void convertFormat(String title, String inputPath, String outputPath);

        void reverseAudio(String title, String inputPath, String outputPath);

        void extractAccompaniment(String title, String inputPath, String outputPath);
    }
}
