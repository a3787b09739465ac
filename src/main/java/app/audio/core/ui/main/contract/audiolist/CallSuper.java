/*
 * Despite the names, MapOrderPresenter is the screen side (it extends BaseView) and MapOrderView
 * is the presenter side. The presenter loads the list, with or without a loading indicator; the
 * screen shows it, stops playback of a file when asked and reports import results as a status and
 * a message.
 */
package app.audio.core.ui.main.contract.audiolist;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * The My audio list: MyAduioListActivity is the view, MapOrderPresenterImpl its presenter.
 */
public interface CallSuper {

    interface MapOrderPresenter extends BaseView {
        void showAudios(List<AudioFileBean> list);

        void stopIfPlaying(AudioFileBean audioFileBean);

        void onRefreshState();

        void onImportResult(int status, String msg);
    }

    interface MapOrderView extends IBasePresenter<MapOrderPresenter> {
        void loadAudioList(boolean showLoading);
    }
}
