/*
 * The view collects picked files through addSelectedFile and drops them through deleteAudio, which
 * receives both the row position and the path. The presenter scans with loadLocalAudio and copies
 * the list into the given folder id and name, wrapping the work in showImportLoading and
 * onImportFinished.
 */
package app.audio.core.ui.importaudio.contract.local;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

/**
 * Multi-file import of phone audio and its presenter (importaudio ActivityOrderPresenterImpl):
 * scan, pick (ImpotFileSelecPopup posts removals), copy into the music folder.
 */
public interface ActivityOrderCallbacks {

    interface ActivityOrderView extends BaseView {
        void showAudioList(List<LocalAudioFileBean> list);

        void addSelectedFile(LocalAudioFileBean fileBean);

        void deleteAudio(int pos, String path);

        void showImportLoading();

        void onImportFinished();
    }

    interface ActivityOrderPresenter extends IBasePresenter<ActivityOrderView> {
        void loadLocalAudio();

        void importFiles(List<LocalAudioFileBean> localAudioFileBeans, Long folderId, String dirName);
    }
}
