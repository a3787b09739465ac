/*
 * Contract for ad time period settings. AdTimePresenter exposes load, save, refresh and stop
 * calls. Its AdTimeCallback view receives lists of period config beans, start and end notices for
 * loading and saving, and error and completion signals.
 */
package app.audio.core.ui.main.contract.ad;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.util.List;

public interface AdTimeView {
    /**
     * Presenter bound to AdTimeCallback through the IBasePresenter type argument.
     */
    interface AdTimePresenter extends IBasePresenter<AdTimeCallback> {
        void loadConfig();

        /**
         * Start and end arrive as plain strings, and no format is fixed at this level.
         */
        void saveAdTime(String start, String end);

        void refresh();

        void stop();
    }

    interface AdTimeCallback extends BaseView {
        void showPeriods(List<GetAdTimePeriodConfigBean> periodList);

        void onLoadStart();

        void onLoadEnd();

        void onSaveStart();

        void onSaveEnd();

        void onError();

        void onComplete();
    }

}
