/*
 * Connects MainPageFragment to its inflated layout. The constructor looks up the banner, the combo
 * label and the ad container and assigns them to the fragment's fields. It then attaches a
 * debouncing click listener to each of nine menu and buy views, and each listener calls
 * onViewClicked. unbind reverses this by clearing those fields and every listener, and it may run
 * only once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import com.youth.banner.Banner;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MainPageFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a non-null value means the bindings are still active.
   */
  public MainPageFragment target;

  /**
   * Each view that gets a listener is kept here so that unbind can detach the listener later.
   */
  public View functionA2tView;

  public View functionV2tView;

  public View functionMyMusicView;

  public View moreCutView;

  public View more2formatView;

  public View moreV2aView;

  public View moreInportView;

  public View functionOrderView;

  public View buyView;

  /**
   * Runs on the UI thread. Each required lookup throws if the id is missing or, for typed lookups,
   * if the view is of another class, and the quoted field or method name appears in the message.
   */
  @UiThread
  public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivGoCombo = Utils.findRequiredViewAsType(source, R.id.iv_go_combo, "field 'ivGoCombo'", TextView.class);
    target.rlAdBanner = Utils.findRequiredViewAsType(source, R.id.rl_ad_banner, "field 'rlAdBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_function_a2t, "method 'onViewClicked'");
    functionA2tView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the next
    // frame, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_v2t, "method 'onViewClicked'");
    functionV2tView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_my_music, "method 'onViewClicked'");
    functionMyMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_cut, "method 'onViewClicked'");
    moreCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_2format, "method 'onViewClicked'");
    more2formatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_v2a, "method 'onViewClicked'");
    moreV2aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_inport, "method 'onViewClicked'");
    moreInportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_order, "method 'onViewClicked'");
    functionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    buyView = view;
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
    MainPageFragment target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivGoCombo = null;
    target.rlAdBanner = null;

    // Removing each listener drops its reference to the fragment, so a view that outlives the
    // fragment no longer keeps it reachable.
    functionA2tView.setOnClickListener(null);
    functionA2tView = null;
    functionV2tView.setOnClickListener(null);
    functionV2tView = null;
    functionMyMusicView.setOnClickListener(null);
    functionMyMusicView = null;
    moreCutView.setOnClickListener(null);
    moreCutView = null;
    more2formatView.setOnClickListener(null);
    more2formatView = null;
    moreV2aView.setOnClickListener(null);
    moreV2aView = null;
    moreInportView.setOnClickListener(null);
    moreInportView = null;
    functionOrderView.setOnClickListener(null);
    functionOrderView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
