/*
 * Dialog built from dialog_pay_confirm whose three views each send a click to one
 * OnDialogClickListener: the check view to onCheck, the pay-again view to onPay and the close icon
 * to onClose. Nothing here dismisses the dialog, so the listener decides what follows each click.
 */
package app.audio.common.ui.mvp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.calnotec.speechtotext.R;

/**
 * Asked after an H5 / mini-program payment was started: "paid" checks the order, "not paid"
 * checks it too, closing leaves.
 */
public class PayConfirmDialog extends Dialog {

    public OnDialogClickListener listener;

    public PayConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pay_confirm);
        // The lambdas read the field at click time, so clicks before a listener is set are ignored
        // and a later setter takes effect at once.
        findViewById(R.id.tv_pay_check).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCheck();
            }
        });
        findViewById(R.id.tv_pay_again).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPay();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        /** 已完成支付 */
        void onCheck();

        void onClose();

        /** 支付遇到问题 / 未支付 */
        void onPay();
    }
}
