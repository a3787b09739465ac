/*
 * Connects ComboActivity's pager, its indicator and its top-left button using ButterKnife helpers.
 * The constructor looks up the indicator and pager by id, failing if either is absent or of the
 * wrong type. Clicks on the button go through a debouncing listener to onViewClicked. unbind nulls
 * the fields and removes the listener, and a second call throws IllegalStateException.
 */
package cn.calnotec.speechtotext.mvp.ui.user.activitys;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ComboActivity_ViewBinding implements Unbinder {
  public ComboActivity target;

  public View navigationLeftView;

  @UiThread
  public ComboActivity_ViewBinding(ComboActivity target) {
    // The one-argument form searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboActivity_ViewBinding(final ComboActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    navigationLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboActivity target = this.target;
    // A null target marks the bindings as already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener keeps the button from holding a reference to the activity after
    // unbind.
    navigationLeftView.setOnClickListener(null);
    navigationLeftView = null;
  }
}
