/*
 * Binds FileManageActivity's header, two RecyclerViews and two LinearLayouts by ID, and wires the
 * back icon to onViewClicked. The back icon is bound only as a click target and is not stored in a
 * field of the activity. unbind clears the five fields and the listener, and throws if it is
 * called twice.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FileManageActivity_ViewBinding implements Unbinder {
    public FileManageActivity target;

    public View view7f08012e;

    @UiThread
    public FileManageActivity_ViewBinding(FileManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileManageActivity_ViewBinding(final FileManageActivity target, View source) {
        this.target = target;

        View view;
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
        target.fileStateRel = Utils.findRequiredViewAsType(source, R.id.fileState_rel, "field 'fileStateRel'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyRel = Utils.findRequiredViewAsType(source, R.id.empty_rel, "field 'emptyRel'", LinearLayout.class);
        // Only view7f08012e keeps this view, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        view7f08012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This onViewClicked takes no argument because the activity has a single click
                // target.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileManageActivity target = this.target;
        // Throws if the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavigationBarCenter = null;
        target.titleRecyclerView = null;
        target.fileStateRel = null;
        target.recyclerView = null;
        target.emptyRel = null;

        // Detaching the listener drops the view's reference to the activity.
        view7f08012e.setOnClickListener(null);
        view7f08012e = null;
    }
}
