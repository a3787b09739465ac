/*
 * Connects SampleRateActivity to its layout with ButterKnife's Utils helpers. The constructor
 * looks up the title and the three check images and stores them on the activity. It then finds the
 * back arrow and the three rate rows and attaches a DebouncingOnClickListener to each one, which
 * forwards the tapped view to onViewClicked. unbind reverses all of this and may run only once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class SampleRateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value means the bindings were already cleared.
     */
    public SampleRateActivity target;

    /**
     * The clickable views are kept only here, because the activity has no fields for them, so
     * unbind can detach their listeners.
     */
    public View viewNavigationBarLeft;
    public View viewContainer8000;
    public View viewContainer16000;
    public View viewContainer44000;

    @UiThread
    public SampleRateActivity_ViewBinding(SampleRateActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SampleRateActivity_ViewBinding(final SampleRateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // description string names the field in that error.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.ivChoice8000 = Utils.findRequiredViewAsType(source, R.id.iv_choice_8000, "field 'ivChoice8000'", ImageView.class);
        target.ivChoice16000 = Utils.findRequiredViewAsType(source, R.id.iv_choice_16000, "field 'ivChoice16000'", ImageView.class);
        target.ivChoice44000 = Utils.findRequiredViewAsType(source, R.id.iv_choice_44000, "field 'ivChoice44000'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        viewNavigationBarLeft = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread runs again.
        // It is a separate guard from isFastClick in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view on, so the activity's switch can choose the branch by its
                // id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_8000, "method 'onViewClicked'");
        viewContainer8000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_16000, "method 'onViewClicked'");
        viewContainer16000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_44000, "method 'onViewClicked'");
        viewContainer44000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SampleRateActivity target = this.target;
        // A second call to unbind throws here instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavigationBarCenter = null;
        target.ivChoice8000 = null;
        target.ivChoice16000 = null;
        target.ivChoice44000 = null;

        // Detaches each listener, so the views no longer hold anonymous classes that reference the
        // activity.
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewContainer8000.setOnClickListener(null);
        viewContainer8000 = null;
        viewContainer16000.setOnClickListener(null);
        viewContainer16000 = null;
        viewContainer44000.setOnClickListener(null);
        viewContainer44000 = null;
    }
}
