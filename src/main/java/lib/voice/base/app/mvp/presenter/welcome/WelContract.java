/*
 * Maps the shared audio-file callback's events onto the splash screen's own methods through
 * default methods, so the screen implements only its own steps. App init leads to the privacy
 * check, and both outcomes of the common list load end the check. The delayed check goes to main,
 * and the three ad events reach their ad handlers.
 */
package lib.voice.base.app.mvp.presenter.welcome;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.util.List;

import app.audio.core.ui.presenter.contract.main.AudioFileContract;

/**
 * The splash screen: the presenter's callbacks lead to the screen's own steps.
 */
public interface WelContract {

    interface View extends AudioFileContract.AudioFileListCallback {
        void checkPrivacyAgreed();

        void onCheckFinished();

        void onAdConfigLoaded(List<GetAdTimePeriodConfigBean> configList);

        void onAdLoadFailed();

        void onNavigateToMain();

        void onAdSkipped();

        void onPrivacyAgreed();

        @Override
        default void onAppInit() {
            checkPrivacyAgreed();
        }

        @Override
        default void onDelayedCheck() {
            onNavigateToMain();
        }

        @Override
        default void onAdError() {
            onAdLoadFailed();
        }

        @Override
        default void onAdConfigs(List<GetAdTimePeriodConfigBean> adConfigList) {
            onAdConfigLoaded(adConfigList);
        }

        /**
         * A delayed show is handled as a skipped ad.
         */
        @Override
        default void onDelayedShow() {
            onAdSkipped();
        }

        /**
         * Error and success both end the check, so the splash continues whichever way the list
         * load goes.
         */
        @Override
        default void onCommonListError() {
            onCheckFinished();
        }

        @Override
        default void onCommonListLoaded() {
            onCheckFinished();
        }
    }
}
