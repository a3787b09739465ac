/*
 * Wires the views of VideoToAudioActivity's layout into that activity's fields. It routes clicks
 * on five of them (back arrow, play icon, MP3 row, WAV row, submit button) to the activity's
 * single onViewClicked handler. The constructor looks up every view under the given root, fails
 * fast if one is absent or of the wrong type, and keeps the five clickable views in fields of its
 * own. unbind reverses this once: it clears the activity's fields, removes the listeners and drops
 * its references, and a second call throws.
 */
package cn.calnotec.speechtotext.mvp.ui.tool;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VideoToAudioActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets this to null, which marks the binding as used up.
   */
  public VideoToAudioActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still detach their
   * listeners after the target's fields are nulled.
   */
  public View viewNavigationBarLeft;

  public View viewPlay;

  public View viewContainerMp3;

  public View viewContainerWav;

  public View viewBtnSubmit;

  @UiThread
  public VideoToAudioActivity_ViewBinding(VideoToAudioActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoToAudioActivity_ViewBinding(final VideoToAudioActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from source, and
    // the AsType form also throws when the view has another class; the quoted text only feeds that
    // message.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // A clickable view is fetched once as a plain View and then cast for the field, so the same
    // object ends up on the target and in the field kept here.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    viewNavigationBarLeft = view;
    // The debouncing listener drops a click that comes before the previous one has been released
    // on the main thread, so a quick double tap reaches onViewClicked once; the handler tells
    // sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_icon, "field 'ivFirstIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVideoFormat = Utils.findRequiredViewAsType(source, R.id.tv_video_format, "field 'tvVideoFormat'", TextView.class);
    target.ivMp3 = Utils.findRequiredViewAsType(source, R.id.iv_mp3, "field 'ivMp3'", ImageView.class);
    target.ivWav = Utils.findRequiredViewAsType(source, R.id.iv_wav, "field 'ivWav'", ImageView.class);
    target.tvNavigationBarRight = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    target.rlNavigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'rlNavigationBar'", RelativeLayout.class);
    target.tvMp3 = Utils.findRequiredViewAsType(source, R.id.tv_mp3, "field 'tvMp3'", TextView.class);
    // The whole row is the click source, so onViewClicked receives the row's id, not the id of
    // ivMp3 or tvMp3 inside it.
    view = Utils.findRequiredView(source, R.id.ll_container_mp3, "field 'llContainerMp3' and method 'onViewClicked'");
    target.llContainerMp3 = Utils.castView(view, R.id.ll_container_mp3, "field 'llContainerMp3'", LinearLayout.class);
    viewContainerMp3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWav = Utils.findRequiredViewAsType(source, R.id.tv_wav, "field 'tvWav'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_wav, "field 'llContainerWav' and method 'onViewClicked'");
    target.llContainerWav = Utils.castView(view, R.id.ll_container_wav, "field 'llContainerWav'", LinearLayout.class);
    viewContainerWav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    viewBtnSubmit = view;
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
    VideoToAudioActivity target = this.target;
    // target is read and nulled before anything is cleared, so a repeated unbind hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationBarCenter = null;
    target.videoView = null;
    target.ivNavigationBarLeft = null;
    target.ivFirstIcon = null;
    target.ivPlay = null;
    target.flContainer = null;
    target.tvName = null;
    target.tvVideoFormat = null;
    target.ivMp3 = null;
    target.ivWav = null;
    target.tvNavigationBarRight = null;
    target.rlNavigationBar = null;
    target.tvMp3 = null;
    target.llContainerMp3 = null;
    target.tvWav = null;
    target.llContainerWav = null;
    target.tvBtnSubmit = null;

    // Listeners are removed through the saved views because the target's fields were just nulled;
    // this also releases the anonymous listeners, which capture the activity.
    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewContainerMp3.setOnClickListener(null);
    viewContainerMp3 = null;
    viewContainerWav.setOnClickListener(null);
    viewContainerWav = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
