/*
 * Shows a modal list of cloud folders for the user to pick one. The dialog is built in the
 * constructor. Tapping a row closes the dialog and then reports the view and position to an
 * optional EventBus callback. The back key and touches outside do not close it, so it closes only
 * through the cancel text or a row tap.
 */
package app.audio.ui.dialog.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.CloudFolderDialogAdapter;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

public class FolderDialog {

    public AlertDialog dialog;
    public Context context;
    public RecyclerView recyclerView;
    public CloudFolderDialogAdapter adapter;
    public List<VoiceCloudListBean> items;
    /**
     * May stay null. It is read when a row is clicked, so it can be set with
     * setItemClickListener() after construction.
     */
    public EventBus itemClickListener;
    public String title;

    public FolderDialog(Context context, String title, List<VoiceCloudListBean> items) {
        this.context = context;
        this.title = title;
        this.items = items;
        initView();
    }

    private void setupRecyclerView() {
        adapter = new CloudFolderDialogAdapter(R.layout.item_dialog_folder_list, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // dismiss() runs before the callback, so the callback runs after the dialog has been asked
        // to close. The position is the row's index in the adapter's current list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view,position);
            }
        });
    }

    /**
     * Callback for a chosen row, receiving the clicked view and its position.
     */
    public interface EventBus {
        void onItemClick(View v, int position);
    }

    /**
     * Keeps the field and the adapter on the same new list.
     */
    private void refresh(List<VoiceCloudListBean> items) {
        this.items = items;
        adapter.replaceData(this.items);
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView tvDialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
        recyclerView = dialogView.findViewById(R.id.recycler_view);
        TextView tvDialogCancel = dialogView.findViewById(R.id.tv_dialog_cansel);
        tvDialogTitle.setText(title);

        setupRecyclerView();
        tvDialogCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        // Together with setCanceledOnTouchOutside(false) in show(), this means only the cancel
        // text or a row tap closes the dialog.
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    public void show() {
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // For example, a 720 px wide screen gives (int)(720 * 0.8) = 576 px.
        layoutParams.width = (int) (screenWidth * 0.8); // 设置宽度为屏幕宽度的80%
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setItemClickListener(EventBus listener) {
        itemClickListener = listener;
    }
}
