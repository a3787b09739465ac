/*
 * Binds ExtraImportFileActivity's annotated view fields to views looked up by ID, and sends clicks
 * on the back icon and the import button to onViewClicked. The one-argument constructor searches
 * the activity window's decor view, and the two-argument one searches any given root. unbind
 * reverses all of this and can run only once, because it clears target and throws on a second
 * call.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ExtraImportFileActivity_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind, which sets it back to null.
     */
    public ExtraImportFileActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners.
     */
    public View view7f08012e;
    public View view7f0802d7;

    @UiThread
    public ExtraImportFileActivity_ViewBinding(ExtraImportFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtraImportFileActivity_ViewBinding(final ExtraImportFileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the ID is absent. The description string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        view7f08012e = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted
        // re-enable runs. This adds to the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text views are only assigned to fields and get no listener.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_import, "field 'tvBtnImport' and method 'onViewClicked'");
        target.tvBtnImport = Utils.castView(view, R.id.tv_btn_import, "field 'tvBtnImport'", Button.class);
        view7f0802d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtraImportFileActivity target = this.target;
        // A second unbind throws instead of clearing fields on a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.tvPath = null;
        target.tvName = null;
        target.tvFormat = null;
        target.tvSize = null;
        target.tvBtnImport = null;
        target.tvFrom = null;

        // The listeners are detached so the views no longer reference the activity.
        view7f08012e.setOnClickListener(null);
        view7f08012e = null;
        view7f0802d7.setOnClickListener(null);
        view7f0802d7 = null;
    }
}
