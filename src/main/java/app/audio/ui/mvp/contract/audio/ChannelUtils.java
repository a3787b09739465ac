/*
 * Declares an MVP contract for channel actions. Each presenter method takes a channel id and an
 * order id.
 */
package app.audio.ui.mvp.contract.audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

public interface ChannelUtils {

    interface Presenter extends app.audio.ui.mvp.base.presenter.IBasePresenter<ViewCallback> {
        void bindChannel(String channelId, String orderId);
        void unbindChannel(String channelId, String orderId);
        void updateChannel(String channelId, String orderId);
        void showChannel(String channelId, String orderId);
    }

    /**
     * The view learns of readiness, an error message, or the order detail bean for the channel.
     */
    interface ViewCallback extends app.audio.core.base.mvp.view.BaseView {
        void onChannelReady();
        void onChannelError(String message);
        void onChannelOrder(VoiceTextOrderDetailBean value);
    }
}
