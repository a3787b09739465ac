/*
 * Binds MainActivity's widget fields to views found by id under a root view, and sends clicks on
 * five of them (the home, order, my and record tab containers plus the record icon) to
 * target.onViewClicked. The constructor does every lookup and listener attachment in one pass, and
 * unbind undoes it by nulling the activity's fields, removing the five listeners and dropping its
 * own references. The five viewXxx fields keep the clickable views only so unbind can reach them
 * after the activity's fields are cleared. A binding is meant to be unbound once, since a second
 * unbind throws.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks bindings as already
     * cleared.
     */
    public MainActivity target;

    /**
     * Held only so unbind can detach this view's click listener; the same applies to the four view
     * fields below.
     */
    public View viewTabHome;

    public View viewTabOrder;

    public View viewTabMy;

    public View viewTabRecord;

    public View viewRecord;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this lookup throw, and the quoted text
        // names the field in that error.
        target.llContainerTab = Utils.findRequiredViewAsType(source, R.id.ll_container_tab, "field 'llContainerTab'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
        target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
        // Clickable views are fetched as plain View first, then cast, so one object serves as the
        // typed field, the stored listener view and the listener's owner.
        view = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
        target.llTabHome = Utils.castView(view, R.id.ll_tab_home, "field 'llTabHome'", LinearLayout.class);
        viewTabHome = view;
        // The debouncing listener suppresses a click that follows another too closely, so a double
        // tap does not switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method, and the activity tells them apart by
                // the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.ivTabOrder = Utils.findRequiredViewAsType(source, R.id.iv_tab_order, "field 'ivTabOrder'", ImageView.class);
        target.tvTabOrder = Utils.findRequiredViewAsType(source, R.id.tv_tab_order, "field 'tvTabOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab_order, "field 'llTabOrder' and method 'onViewClicked'");
        target.llTabOrder = Utils.castView(view, R.id.ll_tab_order, "field 'llTabOrder'", LinearLayout.class);
        viewTabOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTabMy = Utils.findRequiredViewAsType(source, R.id.iv_tab_my, "field 'ivTabMy'", ImageView.class);
        target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab_my, "field 'llTabMy' and method 'onViewClicked'");
        target.llTabMy = Utils.castView(view, R.id.ll_tab_my, "field 'llTabMy'", LinearLayout.class);
        viewTabMy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", RelativeLayout.class);
        target.ivTabRecord = Utils.findRequiredViewAsType(source, R.id.iv_tab_record, "field 'ivTabRecord'", ImageView.class);
        // Bound only as a field, with no click handler; only the container and icon of the record
        // tab react to taps.
        target.tvTabOrder1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_order1, "field 'tvTabOrder1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tab_record, "field 'llTabRecord' and method 'onViewClicked'");
        target.llTabRecord = Utils.castView(view, R.id.ll_tab_record, "field 'llTabRecord'", LinearLayout.class);
        viewTabRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The record icon is clickable in its own right, separate from the record tab container,
        // and also routes to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
        target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for the clearing below after the field is
        // nulled.
        MainActivity target = this.target;
        // A repeated unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release these views once unbound.
        target.llContainerTab = null;
        target.flContainer = null;
        target.ivTabHome = null;
        target.tvTabHome = null;
        target.llTabHome = null;
        target.ivTabOrder = null;
        target.tvTabOrder = null;
        target.llTabOrder = null;
        target.ivTabMy = null;
        target.tvTabMy = null;
        target.llTabMy = null;
        target.llContainerBottom = null;
        target.ivTabRecord = null;
        target.tvTabOrder1 = null;
        target.llTabRecord = null;
        target.ivRecord = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which refers back to the activity.
        viewTabHome.setOnClickListener(null);
        viewTabHome = null;
        viewTabOrder.setOnClickListener(null);
        viewTabOrder = null;
        viewTabMy.setOnClickListener(null);
        viewTabMy = null;
        viewTabRecord.setOnClickListener(null);
        viewTabRecord = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
    }
}
