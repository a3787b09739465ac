/*
 * Wires FormatSelecActivity to its layout. It fills the title text field and the two check-box
 * image fields. It also sends clicks on the back icon and on the WAV and MP3 rows to
 * onViewClicked. All three clicks go through debounced listeners that pass the tapped view. The
 * binding keeps the activity and the three clickable views. unbind() uses them to null the fields
 * and remove the listeners, and it can succeed only once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FormatSelecActivity_ViewBinding implements Unbinder {
  public FormatSelecActivity boundActivity;

  public View ivNavigationBarLeftView;

  public View llContainerWavView;

  public View llContainerMp3View;

  @UiThread
  public FormatSelecActivity_ViewBinding(FormatSelecActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FormatSelecActivity_ViewBinding(final FormatSelecActivity activity, View view) {
    this.boundActivity = activity;

    // Each findRequiredViewAsType call both finds the view and casts it. It fails if the id is
    // missing or the view has a different type.
    activity.tvNavigationBarCenter = Utils.findRequiredViewAsType(view, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    activity.iv_choice_wav = Utils.findRequiredViewAsType(view, R.id.iv_choice_wav, "field 'iv_choice_wav'", ImageView.class);
    activity.iv_choice_mp3 = Utils.findRequiredViewAsType(view, R.id.iv_choice_mp3, "field 'iv_choice_mp3'", ImageView.class);
    // The back icon has no field in the activity, so it is looked up only to attach its click
    // listener.
    View view1 = Utils.findRequiredView(view, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    this.ivNavigationBarLeftView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // The listener goes on the whole WAV row, not the image, so a tap anywhere in the row selects
    // WAV.
    View view2 = Utils.findRequiredView(view, R.id.ll_container_wav, "method 'onViewClicked'");
    this.llContainerWavView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.ll_container_mp3, "method 'onViewClicked'");
    this.llContainerMp3View = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatSelecActivity activity = this.boundActivity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared before any other step, so any later unbind() call reaches the exception branch.
      this.boundActivity = null;

      activity.tvNavigationBarCenter = null;
      activity.iv_choice_wav = null;
      activity.iv_choice_mp3 = null;

      // Removing each listener releases the captured activity reference held by the views.
      this.ivNavigationBarLeftView.setOnClickListener(null);
      this.ivNavigationBarLeftView = null;
      this.llContainerWavView.setOnClickListener(null);
      this.llContainerWavView = null;
      this.llContainerMp3View.setOnClickListener(null);
      this.llContainerMp3View = null;
    }
  }
}
