/*
 * Injects AdviseActivity's title and its two input fields, and routes taps on the back arrow and
 * the submit button to its onViewClicked. Those two clickable views are not stored on the
 * activity. Only this binding keeps them, and unbind needs them to detach the listeners. unbind
 * clears the injected fields and the listeners once and throws if called again.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AdviseActivity_ViewBinding implements Unbinder {
  public AdviseActivity target;

  public View viewNavigationBarLeft;

  public View viewBtnSubmit;

  @UiThread
  public AdviseActivity_ViewBinding(AdviseActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be in place or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviseActivity_ViewBinding(final AdviseActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.edDetail = Utils.findRequiredViewAsType(source, R.id.ed_detail, "field 'edDetail'", EditText.class);
    target.edRelation = Utils.findRequiredViewAsType(source, R.id.ed_relation, "field 'edRelation'", EditText.class);
    // This view is looked up only to attach the listener, so the failure message names just the
    // method; a layout without this id throws here.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    viewNavigationBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // Shares one handler with the back arrow, and the activity tells them apart by view id;
    // repeats are filtered both by this debouncer and by the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviseActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationBarCenter = null;
    target.edDetail = null;
    target.edRelation = null;

    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
