/*
 * Contract for an order screen. ActivityPresenter takes order submissions, token loading and
 * checks, account data, audio loading and paging requests. ActivityView shows image lists,
 * messages, account data, a path and uuid pair, titles, progress, an empty state and a page count.
 */
package app.audio.core.ui.main.contract.order;

import app.audio.ui.mvp.base.presenter.IBasePresenter;
import app.audio.core.base.mvp.view.BaseView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;

import java.util.List;

public interface BaseMvpActivity2 {
    interface ActivityView extends BaseView {
        void showList(List<String> imageList);

        void showMessage(String msg);

        void showAccount(GetStsAccountBean getStsAccountBean, String title);

        void showPair(String path, String uuid);

        void showTitle(String title);

        void hideLoading();

        void showEmpty();

        void onRetry();

        void showProgress(String msg);

        /**
         * Receives a single int page maximum, while onPage in the presenter pairs a title with a
         * total page count.
         */
        void showPage(int maxPage);

        /**
         * The Override annotations require BaseView to declare onBack and showPageMessage; removing
         * either there stops this interface compiling.
         */
        @Override
        void onBack();

        @Override
        void showPageMessage(int adapterPosition, String time);
    }

    /**
     * Bound only to ActivityView through the IBasePresenter type argument.
     */
    interface ActivityPresenter extends IBasePresenter<ActivityView> {
        /**
         * Has the same parameter list as showAccount in ActivityView, so an account bean and title
         * can be handed straight through.
         */
        void onAccount(GetStsAccountBean getStsAccountBean, String title);

        void submitOrder(String m3U8Url, String title, String duration, String channelUrl, String channelTitle, String channelId);

        /**
         * Takes the same six strings as submitOrder in the same order, followed by a path and an
         * order id.
         */
        void submitOrderDetail(String m3U8Url, String title, String duration, String channelUrl, String channelTitle, String channelId, String path, String orderId);

        void loadToken(String token);

        void refreshToken(String title);

        void checkToken(String token);

        void finish();

        void loadAudio(String title);

        void onPage(String title, int totalPages);
    }

}
