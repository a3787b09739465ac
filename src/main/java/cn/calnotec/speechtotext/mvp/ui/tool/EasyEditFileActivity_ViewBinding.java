/*
 * Wires EasyEditFileActivity's views to its fields and routes clicks on eight of them to a single
 * onViewClicked(View) handler, which has to branch on the view it receives. The two-argument
 * constructor does the lookups against a given root view, and the one-argument form uses the
 * window's decor view. Each clicked view is also kept in a field here, because unbind first clears
 * the activity's fields and then still needs these references to detach the listeners. The binding
 * holds the activity until unbind, which may run only once.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class EasyEditFileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public EasyEditFileActivity target;

  /**
   * Kept so that unbind can detach the click listener; the other view fields below do the same for
   * their views.
   */
  public View viewNavigationBarLeft;

  public View viewNavigationBarRight;

  public View viewStart;

  public View viewPlay;

  public View viewEnd;

  public View viewContainerCut;

  public View viewContainerDel;

  public View viewContainerRevocation;

  /**
   * Searches the whole window, so it must be called after the activity's content view is set, or
   * the required lookups throw.
   */
  @UiThread
  public EasyEditFileActivity_ViewBinding(EasyEditFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because each anonymous listener captures it and calls back into the
   * activity.
   */
  @UiThread
  public EasyEditFileActivity_ViewBinding(final EasyEditFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in its message,
    // when the id is absent from source; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    viewNavigationBarLeft = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for display only: no listener is attached, so unbind just clears the field.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
    target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    viewNavigationBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // RangeView comes from the base library; the cast fails at bind time if the layout declares
    // another class under this id.
    target.rangeView = Utils.findRequiredViewAsType(source, R.id.rangeView, "field 'rangeView'", RangeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cut, delete and revocation containers take clicks as whole rows, and each row also gets
    // a field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_container_cut, "field 'llContainerCut' and method 'onViewClicked'");
    target.llContainerCut = Utils.castView(view, R.id.ll_container_cut, "field 'llContainerCut'", LinearLayout.class);
    viewContainerCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_del, "field 'llContainerDel' and method 'onViewClicked'");
    target.llContainerDel = Utils.castView(view, R.id.ll_container_del, "field 'llContainerDel'", LinearLayout.class);
    viewContainerDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekbarPlaybar = Utils.findRequiredViewAsType(source, R.id.seekbar_playbar, "field 'seekbarPlaybar'", SeekBar.class);
    // The revocation icon and label get no listener; only their container row reports clicks.
    target.ivRevocation = Utils.findRequiredViewAsType(source, R.id.iv_revocation, "field 'ivRevocation'", ImageView.class);
    target.tvRevocation = Utils.findRequiredViewAsType(source, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_revocation, "field 'llContainerRevocation' and method 'onViewClicked'");
    target.llContainerRevocation = Utils.castView(view, R.id.ll_container_revocation, "field 'llContainerRevocation'", LinearLayout.class);
    viewContainerRevocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener here either, so there is no matching view field to clean up in unbind.
    target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it before anything else makes a repeated unbind throw instead of
    // clearing twice.
    EasyEditFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; after this the activity must not use these
    // fields unless it binds again.
    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.tvNavigationBarRight = null;
    target.tvInfo = null;
    target.rangeView = null;
    target.tvTime = null;
    target.tvStart = null;
    target.ivPlay = null;
    target.tvEnd = null;
    target.llContainerCut = null;
    target.llContainerDel = null;
    target.seekbarPlaybar = null;
    target.ivRevocation = null;
    target.tvRevocation = null;
    target.llContainerRevocation = null;
    target.llContainerBottom = null;

    // Removing the listeners drops the anonymous callbacks that capture the activity, so the views
    // no longer lead back to it. The stored view fields are then nulled too.
    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewNavigationBarRight.setOnClickListener(null);
    viewNavigationBarRight = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewContainerCut.setOnClickListener(null);
    viewContainerCut = null;
    viewContainerDel.setOnClickListener(null);
    viewContainerDel = null;
    viewContainerRevocation.setOnClickListener(null);
    viewContainerRevocation = null;
  }
}
