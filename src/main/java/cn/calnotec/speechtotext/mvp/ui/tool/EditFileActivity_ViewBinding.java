/*
 * Binds EditFileActivity's waveform editor views (waveform, start and end markers, range view,
 * labels and buttons) to the activity's fields, and sends clicks on eight views to its shared
 * onViewClicked(View). Each clicked view is remembered here so that unbind can remove its listener
 * after clearing the activity's fields. The cut, delete and revocation containers are looked up
 * only for their click listeners and get no field on the activity. Unbind may be called once; a
 * second call throws.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class EditFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  public EditFileActivity target;

  /**
   * Listener holders: each is read once in unbind to detach its callback, then set to null.
   */
  public View viewPlay;

  public View viewNavigationBarRight;

  public View viewStart;

  public View viewEnd;

  public View viewNavigationBarLeft;

  public View viewContainerCut;

  public View viewContainerDel;

  public View viewContainerRevocation;

  /**
   * Uses the decor view as the search root, so the content layout must already be set.
   */
  @UiThread
  public EditFileActivity_ViewBinding(EditFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so that the anonymous listeners below can capture it.
   */
  @UiThread
  public EditFileActivity_ViewBinding(final EditFileActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // WaveformView and MarkerView come from the base library; each lookup throws if the id is
    // absent or the view has a different class.
    target.mWaveformView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'mWaveformView'", WaveformView.class);
    target.mStartMarker = Utils.findRequiredViewAsType(source, R.id.startmarker, "field 'mStartMarker'", MarkerView.class);
    target.mEndMarker = Utils.findRequiredViewAsType(source, R.id.endmarker, "field 'mEndMarker'", MarkerView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
    // which limits rapid taps to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rangeView = Utils.findRequiredViewAsType(source, R.id.rangeView, "field 'rangeView'", RangeView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
    target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    viewNavigationBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewStart = view;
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
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    viewNavigationBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRevocation = Utils.findRequiredViewAsType(source, R.id.iv_revocation, "field 'ivRevocation'", ImageView.class);
    target.tvRevocation = Utils.findRequiredViewAsType(source, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
    // Only the method is named: this container feeds onViewClicked but is not stored on the
    // activity, so unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_container_cut, "method 'onViewClicked'");
    viewContainerCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_del, "method 'onViewClicked'");
    viewContainerDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_revocation, "method 'onViewClicked'");
    viewContainerRevocation = view;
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
    // Setting target to null before clearing guards against a second unbind, which throws.
    EditFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fourteen view fields set in the constructor; the three container rows have none.
    target.tvNavigationBarCenter = null;
    target.tvInfo = null;
    target.mWaveformView = null;
    target.mStartMarker = null;
    target.mEndMarker = null;
    target.ivPlay = null;
    target.rangeView = null;
    target.tvNavigationBarRight = null;
    target.tvCurTime = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.ivNavigationBarLeft = null;
    target.ivRevocation = null;
    target.tvRevocation = null;

    // Detaches each listener, which holds the activity, before dropping the stored view.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewNavigationBarRight.setOnClickListener(null);
    viewNavigationBarRight = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewContainerCut.setOnClickListener(null);
    viewContainerCut = null;
    viewContainerDel.setOnClickListener(null);
    viewContainerDel = null;
    viewContainerRevocation.setOnClickListener(null);
    viewContainerRevocation = null;
  }
}
