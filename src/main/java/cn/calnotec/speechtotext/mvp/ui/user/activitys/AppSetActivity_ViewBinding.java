/*
 * Connects the settings screen's layout to its activity, using ButterKnife helpers. The
 * constructor looks up each required view by id and stores it in a field on the activity. It sends
 * clicks from eight views to the activity's single onViewClicked handler. The clicked views are
 * also kept in this binding's own fields, so unbind can clear the activity's fields and remove
 * every listener. The binding has to be created after the layout is in place, and unbind may run
 * only once.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class AppSetActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. unbind sets it to null, and that is how a
     * second unbind is detected.
     */
    public AppSetActivity target;

    /**
     * Each of these holds a view that was given a click listener, and is kept only so unbind can
     * remove that listener. The navigation bar left view and the permission view have no matching
     * field on the activity.
     */
    public View logoutView;
    public View navigationBarLeftView;
    public View unsubscribeView;
    public View appealView;
    public View refoundView;
    public View setcutSwitchView;
    public View permissionView;
    public View personalView;

    @UiThread
    public AppSetActivity_ViewBinding(AppSetActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set. If any required id is missing, the ButterKnife lookup throws instead of returning
        // null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSetActivity_ViewBinding(final AppSetActivity target, View source) {
        // Any root view, such as an inflated layout, can be passed as source. The order of lookups
        // does not matter, but every id must exist under source.
        this.target = target;

        View view;
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        // The same view is both stored in a typed field and given a listener. It is therefore
        // fetched untyped first and then cast. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_setcut_switch, "field 'ivSetcutSwitch' and method 'onViewClicked'");
        target.ivSetcutSwitch = Utils.castView(view, R.id.iv_setcut_switch, "field 'ivSetcutSwitch'", ImageView.class);
        setcutSwitchView = view;
        // Every clickable view forwards to the same onViewClicked, which has to tell them apart by
        // the view's id. The debouncing listener filters out rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
        target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_unsubscribe, "field 'llItemUnsubscribe' and method 'onViewClicked'");
        target.llItemUnsubscribe = Utils.castView(view, R.id.ll_item_unsubscribe, "field 'llItemUnsubscribe'", LinearLayout.class);
        unsubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_appeal, "field 'llItemAppeal' and method 'onViewClicked'");
        target.llItemAppeal = Utils.castView(view, R.id.ll_item_appeal, "field 'llItemAppeal'", LinearLayout.class);
        appealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_refound, "field 'llItemRefound' and method 'onViewClicked'");
        target.llItemRefound = Utils.castView(view, R.id.ll_item_refound, "field 'llItemRefound'", LinearLayout.class);
        refoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound as plain View, with no cast and no listener.
        target.lineRefound = Utils.findRequiredView(source, R.id.line_refound, "field 'lineRefound'");
        target.lineAppeal = Utils.findRequiredView(source, R.id.line_appeal, "field 'lineAppeal'");
        target.tvItemAppeal = Utils.findRequiredViewAsType(source, R.id.tv_item_appeal, "field 'tvItemAppeal'", TextView.class);
        target.tvItemRefound = Utils.findRequiredViewAsType(source, R.id.tv_item_refound, "field 'tvItemRefound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_item_personal, "field 'llItemPersinal' and method 'onViewClicked'");
        target.llItemPersinal = Utils.castView(view, R.id.ll_item_personal, "field 'llItemPersinal'", LinearLayout.class);
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linePersonal = Utils.findRequiredView(source, R.id.line_personal, "field 'linePersonal'");
        // Only a click handler is wired for this view and for the permission row. No field on the
        // activity refers to them, so these references live only in this binding.
        navigationBarLeftView = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        navigationBarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        permissionView = Utils.findRequiredView(source, R.id.ll_item_permission, "method 'onViewClicked'");
        permissionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before the field is cleared, so the rest of the method can
        // still reach the activity.
        AppSetActivity target = this.target;
        // A second call fails here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's fields so they no longer point at views after unbinding.
        target.tvNavigationBarCenter = null;
        target.ivSetcutSwitch = null;
        target.btnLogout = null;
        target.llItemUnsubscribe = null;
        target.llItemAppeal = null;
        target.llItemRefound = null;
        target.lineRefound = null;
        target.lineAppeal = null;
        target.tvItemAppeal = null;
        target.tvItemRefound = null;
        target.llItemPersinal = null;
        target.linePersonal = null;

        // Each listener captures the activity, so it is removed first. A view that outlives the
        // activity would otherwise keep the activity reachable. The stored reference is then
        // dropped.
        setcutSwitchView.setOnClickListener(null);
        setcutSwitchView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        unsubscribeView.setOnClickListener(null);
        unsubscribeView = null;
        appealView.setOnClickListener(null);
        appealView = null;
        refoundView.setOnClickListener(null);
        refoundView = null;
        personalView.setOnClickListener(null);
        personalView = null;
        navigationBarLeftView.setOnClickListener(null);
        navigationBarLeftView = null;
        permissionView.setOnClickListener(null);
        permissionView = null;
    }
}
