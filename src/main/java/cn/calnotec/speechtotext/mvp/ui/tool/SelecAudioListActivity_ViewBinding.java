/*
 * Binds SelecAudioListActivity's views by id under a root view. Each lookup checks that the view
 * exists and has the expected type, then stores it in the activity's field. For the twelve
 * clickable views it also installs a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked. Those views are also held in the view_ fields so unbind can still detach
 * their listeners after the activity's fields are nulled. The binding works once: unbind clears
 * everything, and a second call throws.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import com.xw.repo.XEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Binds the views of SelecAudioListActivity; the tabs, search row, hint close icon, back arrow and
 * "全部文件" all go to onViewClicked.
 */
public class SelecAudioListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    public SelecAudioListActivity target;
    /**
     * One field per clickable view; only unbind uses them, to remove the listeners.
     */
    public View view_ivNavigationBarLeft;
    public View view_llSearch;
    public View view_tvUsual;
    public View view_tvLocal;
    public View view_tvQq;
    public View view_tvWx;
    public View view_tvSystem;
    public View view_tvXmly;
    public View view_tvBaidu;
    public View view_tvQtfm;
    /**
     * The close-hint icon has no field in the activity, so this is its only reference.
     */
    public View view_ivClosehit;
    public View view_tvNavigationBarRight;

    @UiThread
    public SelecAudioListActivity_ViewBinding(SelecAudioListActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelecAudioListActivity_ViewBinding(final SelecAudioListActivity target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception thrown when the id is missing or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        view_ivNavigationBarLeft = view;
        // Debouncing lets one click through and ignores the rest until the main thread has handled
        // it, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on unchanged, since every clickable view here shares
                // the one handler.
                target.onViewClicked(p0);
            }
        });
        // The title is bound for the activity's use only, with no listener.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        // The right-hand button is bound second even though its holder field is declared last;
        // each lookup stands alone, so the order of the bindings has no effect.
        view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
        target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        view_tvNavigationBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout-only views are found and cast in one step and are not kept here, because unbind
        // has no listener to remove from them.
        target.rlNavigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'rlNavigationBar'", RelativeLayout.class);
        // The cast checks that the search field is an XEditText, not a plain EditText.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", XEditText.class);
        // The whole search row takes the click, not just the text field inside it.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view_llSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llHit is bound without a listener.
        target.llHit = Utils.findRequiredViewAsType(source, R.id.ll_hit, "field 'llHit'", LinearLayout.class);
        // The eight tab labels from here on follow one pattern of find, cast to TextView, keep and
        // listen, and all of them reach the same onViewClicked, so the activity has to tell them
        // apart itself.
        view = Utils.findRequiredView(source, R.id.tv_usual, "field 'tvUsual' and method 'onViewClicked'");
        target.tvUsual = Utils.castView(view, R.id.tv_usual, "field 'tvUsual'", TextView.class);
        view_tvUsual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
        target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
        view_tvLocal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        view_tvQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        view_tvWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_system, "field 'tvSystem' and method 'onViewClicked'");
        target.tvSystem = Utils.castView(view, R.id.tv_system, "field 'tvSystem'", TextView.class);
        view_tvSystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xmly, "field 'tvXmly' and method 'onViewClicked'");
        target.tvXmly = Utils.castView(view, R.id.tv_xmly, "field 'tvXmly'", TextView.class);
        view_tvXmly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baidu, "field 'tvBaidu' and method 'onViewClicked'");
        target.tvBaidu = Utils.castView(view, R.id.tv_baidu, "field 'tvBaidu'", TextView.class);
        view_tvBaidu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qtfm, "field 'tvQtfm' and method 'onViewClicked'");
        target.tvQtfm = Utils.castView(view, R.id.tv_qtfm, "field 'tvQtfm'", TextView.class);
        view_tvQtfm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
        // The cast requires the layout to use androidx RecyclerView for this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Only a click is bound for the close icon, so the description names a method and no
        // field, and no cast is made.
        view = Utils.findRequiredView(source, R.id.iv_closehit, "method 'onViewClicked'");
        view_ivClosehit = view;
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
        SelecAudioListActivity target = this.target;
        // A second unbind throws here, before anything else is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding already counts as released if a later step throws.
        this.target = null;

        // Every activity field the constructor set is nulled, including those of clickable views.
        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.tvNavigationBarRight = null;
        target.rlNavigationBar = null;
        target.edSearch = null;
        target.llSearch = null;
        target.llHit = null;
        target.tvUsual = null;
        target.tvLocal = null;
        target.tvQq = null;
        target.tvWx = null;
        target.tvSystem = null;
        target.tvXmly = null;
        target.tvBaidu = null;
        target.tvQtfm = null;
        target.tvHit = null;
        target.recyclerView = null;

        // Listeners are removed through the kept views because the activity's fields are already
        // null; each listener captures the activity, so this cuts the path from the views back to
        // it.
        view_ivNavigationBarLeft.setOnClickListener(null);
        view_ivNavigationBarLeft = null;
        view_llSearch.setOnClickListener(null);
        view_llSearch = null;
        view_tvUsual.setOnClickListener(null);
        view_tvUsual = null;
        view_tvLocal.setOnClickListener(null);
        view_tvLocal = null;
        view_tvQq.setOnClickListener(null);
        view_tvQq = null;
        view_tvWx.setOnClickListener(null);
        view_tvWx = null;
        view_tvSystem.setOnClickListener(null);
        view_tvSystem = null;
        view_tvXmly.setOnClickListener(null);
        view_tvXmly = null;
        view_tvBaidu.setOnClickListener(null);
        view_tvBaidu = null;
        view_tvQtfm.setOnClickListener(null);
        view_tvQtfm = null;
        // The close icon is cleared only here, since it has no activity field at all.
        view_ivClosehit.setOnClickListener(null);
        view_ivClosehit = null;
        // The right-hand button is cleared last, following its field's place in the declarations
        // rather than the order it was bound in.
        view_tvNavigationBarRight.setOnClickListener(null);
        view_tvNavigationBarRight = null;
    }
}
