package app.audio.core.ui.main.contract.ad;

import app.audio.core.base.mvp.presenter.MvpPresenter;
import app.audio.core.base.mvp.view.MvpView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.util.List;

public interface AdTimeView {
    /**
     * Presenter bound to AdTimeCallback through the MvpPresenter type argument.
     */
    interface AdTimePresenter extends MvpPresenter<AdTimeCallback> {
        void loadConfig();

        /**
         * Start and end are passed as strings, so their format is up to callers.
         */
        void saveAdTime(String start, String end);

        void refresh();

        void stop();
    }

    interface AdTimeCallback extends MvpView {
        void showPeriods(List<GetAdTimePeriodConfigBean> periodList);

        /**
         * Load and save each report a start and an end call.
         */
        void onLoadStart();

        void onLoadEnd();

        void onSaveStart();

        void onSaveEnd();

        void onError();

        void onComplete();
    }

}
