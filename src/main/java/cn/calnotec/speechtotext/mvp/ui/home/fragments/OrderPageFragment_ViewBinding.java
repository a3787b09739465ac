/*
 * Copies the fragment's views from a source view into its fields by id and routes clicks on the
 * sign-in button to onViewClicked. unbind undoes both, and it may run only once per binding.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class OrderPageFragment_ViewBinding implements Unbinder {
  public OrderPageFragment target;

  /**
   * Kept so unbind can detach its click listener.
   */
  public View goLoginView;

  @UiThread
  public OrderPageFragment_ViewBinding(final OrderPageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type; the quoted field name appears
    // in that error.
    target.ivNavigationBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llContainerUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
    target.llContainerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onViewClicked'");
    goLoginView = view;
    // The debouncing listener drops clicks that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llContainerUnlogin = null;
    target.tvHit = null;
    target.llContainerEmpty = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    goLoginView.setOnClickListener(null);
    goLoginView = null;
  }
}
