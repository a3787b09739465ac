/*
 * Matches EventBus callbacks for loading, release, step, text, software-update, back, next and
 * exit with a BasePresenter of create-to-destroy lifecycle calls and a night-mode switch.
 */
package app.audio.audio.ui.feature.audio.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

public interface DensityUtils {
    interface EventBus extends app.audio.audio.audio.mvp.app.BasePresenter{
        void showLoading();
        void hideLoading();
        void onRelease();
        void setStep(int step);
        void setText(String text);
        void setSoftUpdate(SoftUpdateBean softUpdate);
        void onBack();
        void onNext();
        void onExit();

        /**
         * The override shows that getItem is inherited from a supertype, and here it is declared
         * with ui.common.ui.Item as its return type.
         */
        @Override
        ui.common.ui.Item getItem();
    }
    interface BasePresenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<EventBus> {
        void onCreate();
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        void setNightMode(boolean b);
    }
}
