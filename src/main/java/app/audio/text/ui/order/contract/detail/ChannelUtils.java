/*
 * Pairs the transcription result screen with its presenter: the presenter loads an order's
 * details, syncs edits and exports the text as txt or doc. Default methods on each side forward
 * the names the other side calls to the ones implemented, so each side implements only its own
 * set.
 */
package app.audio.text.ui.order.contract.detail;

import android.view.View;

import app.audio.core.base.mvp.view.BaseView;
import app.audio.ui.mvp.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

/**
 * 转写结果：TextResultActivity (view) 与 OrderSyncPresenter (presenter)。
 * The default methods carry the other side's names over to this side's.
 */
public interface ChannelUtils {

    interface OrderDetailCallback extends BaseView {

        void showWarning(String errorMsg);

        void exitEditMode();

        void bindOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean);

        void onContainerClick(View view);

        default void onSyncFinished() {
            // After a sync, the view leaves edit mode.
            exitEditMode();
        }

        default void showPath(String path) {
            // A path arrives as warning text, so the view shows it through showWarning.
            showWarning(path);
        }

        default void showOrderDetail(VoiceTextOrderDetailBean bean) {
            // Forwards the bean unchanged.
            bindOrderDetail(bean);
        }
    }

    interface OrderSyncTaskCallback extends IBasePresenter<OrderDetailCallback> {

        void syncOrderTask(String orderId, String channelCode);

        void exportTxt(String targetName, String data);

        void exportDoc(String targetName, String data);

        void loadOrderDetail(String tenant_id, String orderId);

        /**
         * The presenter receives container clicks too, with the tapped widget.
         */
        void onContainerClick(View view);

        default void loadDetail(String orderId, String voiceId) {
            loadOrderDetail(orderId, voiceId);
        }

        default void saveContent(String orderId, String content) {
            syncOrderTask(orderId, content);
        }

        default void exportTxt(int type, String targetName, String data) {
            // The leading type is dropped; only the name and data reach the two-argument export.
            exportTxt(targetName, data);
        }

        default void exportWord(int type, String targetName, String data) {
            // type is dropped here as well; the text goes to exportDoc.
            exportDoc(targetName, data);
        }
    }
}
