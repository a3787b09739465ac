/*
 * The presenter creates storage folders, loads the ad and common config, and starts a delayed
 * check. The screen hears back through its on-callbacks, including error calls for ads and for the
 * common list, and continues by calling proceed.
 */
package app.audio.core.ui.presenter.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.util.List;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.util.StoragePaths;

/**
 * The splash flow: the presenter sets up folders and loads the server config, the screen decides
 * when to leave.
 */
public interface AudioFileContract {

    interface AudioFileListCallback extends BaseView {
        void onAppInit();

        void onDelayedCheck();

        void onAdError();

        void onAdConfigs(List<GetAdTimePeriodConfigBean> adConfigList);

        void onDelayedShow();

        void onCommonListError();

        void onCommonListLoaded();
    }

    interface AudioFileTaskCallback extends IBasePresenter<AudioFileListCallback> {
        void startDelayedCheck();

        void insertFolders(String storageFilePath, String tempStorageDirPath);

        void showAfterDelay();

        void loadCommonList();

        void loadAdConfig();

        /**
         * Runs the checks once consent is given.
         */
        default void start() {
            // The folder paths are read from StoragePaths at call time. The four steps are started
            // in this order, with ads and the common list before the delayed check.
            insertFolders(StoragePaths.getAudioDir(), StoragePaths.getTempDir());
            loadAdConfig();
            loadCommonList();
            startDelayedCheck();
        }

        /**
         * Moves on once the config is in: the screen hears back after a short pause.
         */
        default void proceed() {
            // This only starts the pause; the screen's next step comes through its callback.
            showAfterDelay();
        }
    }
}
