/*
 * Looks up the views of a TextResultActivity layout, stores them in the activity's fields, and
 * sends clicks from seven of them to the activity's single onViewClicked handler. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * Each click view is also kept in a field here so that unbind can detach its listener. unbind
 * clears both the activity's fields and these references, and may run only once per binding.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TextResultActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound/unbound marker: unbind sets it to null, and a second unbind then fails
     * on that null.
     */
    public TextResultActivity target;

    /**
     * These fields exist so unbind can remove click listeners; the left navigation button and the
     * word container have no matching field on the activity.
     */
    public View viewNavigationBarLeft;
    public View viewPlayPause;
    public View viewContainerCopy;
    public View viewNavigationBarRight;
    public View viewContainerShare;
    public View viewContainerWord;
    public View viewContainerTxt;

    @UiThread
    public TextResultActivity_ViewBinding(TextResultActivity target) {
        // Lookups start from the decor view, so the activity's content view must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextResultActivity_ViewBinding(final TextResultActivity target, View source) {
        this.target = target;

        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        // The description names both the field and the handler, so a missing id produces an error
        // message that says which binding needed it.
        View view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
        target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        viewNavigationBarRight = view;
        // All seven listeners call the same onViewClicked with the clicked view, so the activity
        // must tell the buttons apart by view id; the debouncing base class drops clicks that come
        // in too quickly after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This uses its own local instead of reusing view, but it binds the same way as the other
        // click views.
        View view7 = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
        target.ivPlayPause = Utils.castView(view7, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        viewPlayPause = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
        target.seekbarPlaybar = Utils.findRequiredViewAsType(source, R.id.seekbar_playbar, "field 'seekbarPlaybar'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_container_copy, "field 'llContainerCopy' and method 'onViewClicked'");
        target.llContainerCopy = Utils.castView(view, R.id.ll_container_copy, "field 'llContainerCopy'", LinearLayout.class);
        viewContainerCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_share, "field 'llContainerShare' and method 'onViewClicked'");
        target.llContainerShare = Utils.castView(view, R.id.ll_container_share, "field 'llContainerShare'", LinearLayout.class);
        viewContainerShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_txt, "field 'llContainerTxt' and method 'onViewClicked'");
        target.llContainerTxt = Utils.castView(view, R.id.ll_container_txt, "field 'llContainerTxt'", LinearLayout.class);
        viewContainerTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContainerShow = Utils.findRequiredViewAsType(source, R.id.ll_container_show, "field 'llContainerShow'", LinearLayout.class);
        target.edDetail = Utils.findRequiredViewAsType(source, R.id.ed_detail, "field 'edDetail'", EditText.class);
        target.llContainerPlayer = Utils.findRequiredViewAsType(source, R.id.ll_container_player, "field 'llContainerPlayer'", LinearLayout.class);
        // The left navigation button and the word container are looked up only to attach clicks,
        // so the activity receives no reference to them.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        viewNavigationBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_word, "method 'onViewClicked'");
        viewContainerWord = view;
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
        TextResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind throws here and does
        // not touch already-nulled references.
        this.target = null;

        target.tvNavigationBarCenter = null;
        target.tvNavigationBarRight = null;
        target.ivPlayPause = null;
        target.tvSchedule = null;
        target.seekbarPlaybar = null;
        target.tvTotalTime = null;
        target.tvContent = null;
        target.llContainerCopy = null;
        target.llContainerShare = null;
        target.llContainerTxt = null;
        target.llContainerShow = null;
        target.edDetail = null;
        target.llContainerPlayer = null;
        // Each listener is removed before its reference is dropped, so a view that outlives the
        // activity cannot call back into it.
        viewNavigationBarRight.setOnClickListener(null);
        viewNavigationBarRight = null;
        viewPlayPause.setOnClickListener(null);
        viewPlayPause = null;
        viewContainerCopy.setOnClickListener(null);
        viewContainerCopy = null;
        viewContainerShare.setOnClickListener(null);
        viewContainerShare = null;
        viewContainerTxt.setOnClickListener(null);
        viewContainerTxt = null;
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewContainerWord.setOnClickListener(null);
        viewContainerWord = null;
    }
}
