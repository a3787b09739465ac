/*
 * Pairs a view with a presenter typed to it through IBasePresenter. The view shows an ad bean,
 * shows or hides a given container, refreshes and finishes. The presenter adds a single step of
 * its own, loadAds.
 */
package app.voice.text.record.ui.contract.main;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdCBean;

/**
 * An ad banner screen and its presenter (record.ui.main.presenter.AdPresenter): ads with a local
 * fallback, shown once write-storage access is granted.
 */
public interface OrderTimeContract {

    interface OrderTimeView extends BaseView {
        void showAds(GetAdCBean adBean);

        /**
         * The container to show or hide comes in as a parameter, so the view need not hold it.
         */
        void setAdVisible(android.view.View adContainer, boolean visible);

        void refresh();

        void finishActy(String actyStr);
    }

    interface OrderTimePresenter extends IBasePresenter<OrderTimeView> {
        void loadAds();
    }
}
