/*
 * Shows a popup offering two ways to export an audio recording: saving it to storage after a
 * confirmation dialog, or handing it to system sharing. Each choice dismisses the popup, then
 * reports an action type (0 for save, 1 for share) with the current audio bean. If a listener is
 * registered it receives the report; otherwise an ExportAudioEvent is posted on the EventBus. The
 * bean can be swapped after construction, and the handlers read whatever bean is current when
 * tapped.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.ExportAudioEvent;

import razerdp.basepopup.BasePopupWindow;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.voice.common.audio.config.StorageConfig;
import app.common.ui.decor.DebouncedClickListener;
import app.audio.ui.common.widget.popup.CallSuper;
import app.audio.core.ui.view.dialog.common.StatusBarUtil;

public class ExportAuidoPopup extends BasePopupWindow {
    public AudioFileBean audioBean;
    public String savePath;
    public Context context;
    public StatusBarUtil dialog;
    public View contentView;
    /**
     * When non-null, this listener replaces the EventBus post in both export paths.
     */
    public OnExportPopupClickListener clickListener;
    public interface OnExportPopupClickListener {
        void onExportClick(int type, AudioFileBean audioBean);
    }


    public ExportAuidoPopup(Context context, AudioFileBean audioBean, String savePath) {
        super(context);
        this.context = context;
        this.audioBean = audioBean;
        this.savePath = savePath;

        // contentView must already be assigned by onCreateContentView at this point, or these
        // lookups fail on a null reference.
        LinearLayout ll_management = (LinearLayout) contentView.findViewById(R.id.ll_file_manger);
        LinearLayout ll_system_share = (LinearLayout) contentView.findViewById(R.id.ll_system_share);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        ll_management.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                // Passes the bean current at tap time, so a bean set later through setAudioBean is
                // the one exported.
                showExportDialog(ExportAuidoPopup.this.audioBean);


            }
        });
        ll_system_share.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
               // The share event uses StorageConfig.rootDir as its path, not the savePath given to
               // the constructor.
               if(clickListener != null){
                   clickListener.onExportClick(1, ExportAuidoPopup.this.audioBean);
               }else{
                   EventBus.getDefault().post(new ExportAudioEvent(ExportAuidoPopup.this.context, 1,
                           ExportAuidoPopup.this.audioBean.getFileLocalPath(),
                           ExportAuidoPopup.this.audioBean.getTitle(), StorageConfig.rootDir));
               }

            }
        });
    }

    /**
     * May be set after construction, since the handlers check the field only when a button is
     * tapped.
     */
    public void setOnExportPopupClickListener(OnExportPopupClickListener listener) {
        this.clickListener = listener;
    }

    // Animator built from the content view by CallSuper.createShowAnimation
    @Override
    public Animator onCreateShowAnimator() {
        return CallSuper.showAnim(contentView);
    }

    // Animator built from the content view by CallSuper.createDismissAnimation
    @Override
    public Animator onCreateDismissAnimator() {
        return CallSuper.hideAnim(contentView);
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popup_export);
        return contentView;
    }

    /**
     * Affects only later taps, because each handler reads this field when it runs.
     */
    public void setAudioBean(AudioFileBean audioBean) {
        this.audioBean = audioBean;
    }


    private void showExportDialog(AudioFileBean item) {
        // The dialog is built once and reused on later exports, so its title and text never change
        // after the first call.
        if (dialog == null) {
            dialog = new StatusBarUtil(context,
                    context.getResources().getString(R.string.dialog_title_export),
                    "导出位置：\n" + StorageConfig.rootDir
                    , null,
                    "确认");
        }

        // Rebound on every call so that confirming exports the item passed this time, not the item
        // from the first call.
        dialog.setOnDialogClickListener(new StatusBarUtil.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if(clickListener != null){
                    // Type 0 marks a save to storage; the fallback event uses the constructor's
                    // savePath.
                    clickListener.onExportClick(0, item);
                }else{
                    EventBus.getDefault().post(new ExportAudioEvent(context, 0, item.getFileLocalPath(),
                            item.getTitle(), savePath));
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
