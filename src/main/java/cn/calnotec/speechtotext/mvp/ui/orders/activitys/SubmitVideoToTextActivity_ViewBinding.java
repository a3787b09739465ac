/*
 * Binds the video submit screen: each required view is found in a source view tree and cast into
 * the matching activity field. Clicks on the back icon, the play icon and the submit button all go
 * to the activity's single onViewClicked handler. The one-argument constructor searches the
 * window's decor view. unbind undoes the work once, nulling every bound field and detaching the
 * three listeners, and it throws if called again.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

public class SubmitVideoToTextActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind and used to reject a second unbind.
   */
  public SubmitVideoToTextActivity target;

  /**
   * These three view fields exist only so unbind can remove the click listeners it attached.
   */
  public View ivNavigationBarLeftView;

  public View tvBtnSubmitView;

  public View ivPlayView;

  @UiThread
  public SubmitVideoToTextActivity_ViewBinding(SubmitVideoToTextActivity target) {
    // Uses the decor view, so this must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitVideoToTextActivity_ViewBinding(final SubmitVideoToTextActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing,
    // and castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    ivNavigationBarLeftView = view;
    // The debouncing listener skips a click that comes while an earlier one is still pending, so
    // rapid taps do not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.tvNavigationBarRight = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_icon, "field 'ivFirstIcon'", ImageView.class);
    // The play icon is the third clickable view; it shares onViewClicked, and the activity
    // branches on the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.tvMyCanuseDur = Utils.findRequiredViewAsType(source, R.id.tv_my_canuse_dur, "field 'tvMyCanuseDur'", TextView.class);
    target.tvNeedDur = Utils.findRequiredViewAsType(source, R.id.tv_need_dur, "field 'tvNeedDur'", TextView.class);
    // Fields with no click handler are found and cast in one step; only the three clickable views
    // keep a separate reference here.
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field first makes a second unbind throw rather than
    // repeat the work.
    SubmitVideoToTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.tvNavigationBarRight = null;
    target.tvName = null;
    target.videoView = null;
    target.ivFirstIcon = null;
    target.ivPlay = null;
    target.flContainer = null;
    target.tvBtnSubmit = null;
    target.tvDurtion = null;
    target.tvMyCanuseDur = null;
    target.tvNeedDur = null;
    target.rvHit = null;

    // Detaching the listeners releases the activity captured by the anonymous listeners, so the
    // views stop holding it after unbind.
    ivNavigationBarLeftView.setOnClickListener(null);
    ivNavigationBarLeftView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
