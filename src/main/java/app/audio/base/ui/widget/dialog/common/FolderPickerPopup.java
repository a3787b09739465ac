/*
 * Shows a titled list of folders in a dialog and reports which row was tapped. The constructor
 * stores the title and the list, then runs initDialog. initDialog inflates the layout and calls
 * initAdapter, which sets up a vertical list with dividers. A row tap first dismisses the dialog
 * and then passes the row view and its position to the registered EventBus callback. setFolders
 * swaps the adapter's data, so the same popup can be shown again with new folders.
 */
package app.audio.base.ui.widget.dialog.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.FolderDialogAdaper;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.common.ui.decor.DividerItemDecoration;

import androidx.appcompat.app.AlertDialog;

public class FolderPickerPopup {

    public AlertDialog dialog;
    public Context context;
    public String title;
    /**
     * This stays null until setOnItemClickListener is called. A row tap still closes the dialog
     * while it is unset.
     */
    public EventBus listener;
    public FolderDialogAdaper adapter;
    public List<FolderBean> folders;
    public RecyclerView recyclerView;

    public FolderPickerPopup(Context context, String title, List<FolderBean> folderBeans) {
        this.context = context;
        this.title = title;
        this.folders = folderBeans;
        initDialog();
    }

    private void initAdapter() {
        adapter = new FolderDialogAdaper(R.layout.item_dialog_folder_list, folders);
        // A LinearLayoutManager built from the context alone gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, 1, context.getResources().getColor(R.color.bg_line1)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //点击回掉后销毁弹窗
            dismiss();
            if (listener != null) {
                // The position is the row's index in the adapter, and the caller maps it to its
                // own folder list.
                listener.onItemClick(view, position);
            }
        });
    }


    private void initDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        TextView tvDialogTitle = inflate.findViewById(R.id.tv_dialog_title);
        // recyclerView has to be assigned before initAdapter below, because initAdapter sets up
        // this view.
        recyclerView = inflate.findViewById(R.id.recycler_view);
        TextView tvDialogCansel = inflate.findViewById(R.id.tv_dialog_cansel);

        tvDialogTitle.setText(title);
        initAdapter();

        tvDialogCansel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });

        // Back press does not close the dialog. The cancel text, a row tap or dismiss() closes it.
        builder.setCancelable(false);
        builder.setView(inflate);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show() {

        dialog.show();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        /*屏幕宽度*/
        int width = dm.widthPixels;
        /*屏幕高度*/
        int height = dm.heightPixels;
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (width * 0.8);           //宽度为屏幕的0.8

        // A tap outside the dialog does not close it either.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setAttributes(p); //设置生效

    }


    public void setFolders(List<FolderBean> folders) {
        this.folders = folders;
        // This stores the new list and hands it to the adapter built in the constructor, so the
        // rows are shown again from it.
        adapter.replaceData(this.folders);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnItemClickListener(EventBus listener) {
        this.listener = listener;
    }

    /**
     * Callers implement this to learn which row was tapped. It is called after the dialog has been
     * dismissed.
     */
    public interface EventBus {
        void onItemClick(View view, int position);
    }
}
