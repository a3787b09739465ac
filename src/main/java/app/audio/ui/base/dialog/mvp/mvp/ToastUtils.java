/*
 * Shows a dialog that lists strings in a RecyclerView through ComboHitAdapter, with one button
 * that closes it. The constructor builds the dialog, list and adapter once. setHits swaps in new
 * strings, show() displays and sizes the window, and dismiss() closes it.
 */
package app.audio.ui.base.dialog.mvp.mvp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.ComboHitAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

public class ToastUtils {
    public Context context;
    public AlertDialog dialog;
    public RecyclerView recyclerView;
    public List<String> hitList = new ArrayList<>();
    public ComboHitAdapter adapter;

    public ToastUtils(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * This needs recyclerView to be assigned already, so initDialog calls it only after
     * findViewById. The adapter starts bound to the empty hitList.
     */
    private void initRecyclerView(){
        adapter = new ComboHitAdapter(R.layout.item_vip_hit, hitList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void initDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View rootContent = LayoutInflater.from(context).inflate(R.layout.dialog_combo_hit, null);

        TextView ok = rootContent.findViewById(R.id.tv_dialog_left_btn);
        recyclerView = rootContent.findViewById(R.id.recycler_view);
        initRecyclerView();
        // The button found under the left-button id is the only button, and it closes the dialog
        // through onDebouncedClick.
        ok.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ToastUtils.this.dismiss();
            }
        });
        builder.setView(rootContent);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show(){
        dialog.show();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.80);
        // Unlike ConfirmDialog2, touching outside this dialog cancels it. The width is 80% of the
        // screen width.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * The field and the adapter both receive the new list. The adapter exists from construction,
     * so this works before or after show().
     */
    public void setHits(List<String> hitList){
        this.hitList = hitList;
        adapter.replaceData(hitList);
    }

    public void dismiss(){
        dialog.dismiss();
    }
}
