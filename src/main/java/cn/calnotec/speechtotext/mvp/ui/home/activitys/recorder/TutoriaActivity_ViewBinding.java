/*
 * Connects TutoriaActivity to its layout with ButterKnife's Utils helpers. It stores the back
 * arrow, title and RecyclerView on the activity. Only the back arrow gets a click listener, which
 * calls onViewClicked. unbind clears the fields and that listener, and may run only once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TutoriaActivity_ViewBinding implements Unbinder {
    public TutoriaActivity target;

    public View viewNavigationBarLeft;

    @UiThread
    public TutoriaActivity_ViewBinding(TutoriaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutoriaActivity_ViewBinding(final TutoriaActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        viewNavigationBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls the version of onViewClicked with no arguments, so the clicked view is not
                // used.
                target.onViewClicked();
            }
        });
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutoriaActivity target = this.target;
        // A second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.recyclerView = null;

        // Removes the listener, so the arrow no longer references the activity.
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
    }
}
