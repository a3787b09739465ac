/*
 * Shows a permission-explanation dialog. The constructor inflates the layout, binds the given
 * PermissionItem list to a vertical RecyclerView through a PermissionAdapter, wires both buttons
 * and builds an AlertDialog with a transparent window background, so the later methods can rely on
 * the dialog existing. Callers may then register a listener and adjust cancel behaviour, then call
 * show(), which sizes the window to 80% of the screen width. The right button closes the dialog
 * and then notifies the listener; the left button only closes it.
 */
package com.almefen.text.app.ui.permission;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.permission.PermissionAdapter;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;

/**
 * 申请权限提示Dialog
 */
public class PermissionDialog  {

    public Context context;
    public AlertDialog dialog;
    public RecyclerView recyclerView;
    public TextView leftButton;
    public TextView rightButton;
    public OnDialogClickListener listener;
    public PermissionAdapter adapter;
    public List<PermissionItem> permissions;
    /**
     * Defaults to true and is kept here so that show() reapplies the caller's choice each time the
     * dialog appears.
     */
    public boolean cancelable=true;

    public static interface OnDialogClickListener {

        void onClick();
    }

    public PermissionDialog(Context context, List<PermissionItem> permissions) {
        this.context = context;
        this.permissions = permissions;

        // Runs in the constructor so the dialog, adapter and buttons exist before any other method
        // is called.
        initView();
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_apply_hint, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        leftButton = view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = view.findViewById(R.id.tv_dialog_right_btn);
        adapter = new PermissionAdapter(permissions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The listener is read when the click happens, so one set or replaced after
                // construction is still the one called, after the dismiss.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public List<PermissionItem> getPermissions() {
        return permissions;
    }

    public void show() {
        dialog.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: a 1080-pixel-wide screen gives 1080 * 0.8 = 864 after the int cast; the height
        // is not changed, and setAttributes below applies the new width to the window now on
        // screen.
        lp.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setAttributes(lp);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.cancelable=cancel;
        if (dialog!=null){
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Only the adapter receives the new list; the permissions field is not replaced, so
     * getPermissions() still returns the list given to the constructor.
     */
    public void updateList(List<PermissionItem> permissions){
        if (adapter!=null){
            adapter.setList(permissions);
        }
    }
    public void setCancelable(boolean flag) {
        if (dialog != null) {
            dialog.setCancelable(flag);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
