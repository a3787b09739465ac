/*
 * Binds the audio list screen's views to MyAduioListActivity's fields when it is built, and
 * releases them when unbind() is called. The constructor looks up every view under a root view and
 * stores it in the activity. It attaches debounced click listeners to the left navigation icon and
 * the right navigation text, and both listeners forward to activity.onViewClicked. The binding
 * keeps the activity and the two clickable views so that unbind() can clear the fields and detach
 * the listeners later.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MyAduioListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). Because of that, a second unbind() call fails instead of clearing the
   * fields twice.
   */
  public MyAduioListActivity boundActivity;

  /**
   * Holds the clicked view separately from the activity field so unbind() can still remove its
   * listener after the activity field is set to null.
   */
  public View ivNavigationBarLeftView;

  public View tvNavigationBarRightView;

  @UiThread
  public MyAduioListActivity_ViewBinding(MyAduioListActivity activity) {
    // Uses the window's decor view as the search root, so lookups cover the whole content of the
    // activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyAduioListActivity_ViewBinding(final MyAduioListActivity activity, View view) {
    this.boundActivity = activity;

    // findRequiredView fails if the id is absent from the layout. The description text is used in
    // the resulting error message.
    View view1 = Utils.findRequiredView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    activity.ivNavigationBarLeft = Utils.castView(view1, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    this.ivNavigationBarLeftView = view1;
    // Both clickable views share one handler, so onViewClicked must tell them apart by view id.
    // The debouncing listener ignores rapid repeated taps.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.tvNavigationBarCenter = Utils.findRequiredViewAsType(view, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
    activity.tvNavigationBarRight = Utils.castView(view2, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    this.tvNavigationBarRightView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.llContainerEmpty = Utils.findRequiredViewAsType(view, R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAduioListActivity activity = this.boundActivity;
    // A null activity means unbind() already ran once for this binding.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.boundActivity = null;

      activity.ivNavigationBarLeft = null;
      activity.tvNavigationBarCenter = null;
      activity.tvNavigationBarRight = null;
      activity.recyclerView = null;
      activity.llContainerEmpty = null;

      // Detaching the listeners drops their reference to the activity. Otherwise the views would
      // keep the finished activity reachable.
      this.ivNavigationBarLeftView.setOnClickListener(null);
      this.ivNavigationBarLeftView = null;
      this.tvNavigationBarRightView.setOnClickListener(null);
      this.tvNavigationBarRightView = null;
    }
  }
}
