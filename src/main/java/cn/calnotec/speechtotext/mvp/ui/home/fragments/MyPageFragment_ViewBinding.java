/*
 * Binds the views of a MyPageFragment layout to the fragment's fields and sends clicks on sixteen
 * of those views to the fragment's single onViewClicked handler. The constructor finds each view
 * by resource id under the given root, checks its type and stores it on the target. For each
 * clickable view it also keeps the view here and attaches a debouncing listener. unbind undoes
 * this: it drops the fragment, nulls every view field it set, then detaches each listener and
 * drops the kept views; it may succeed only once per binding.
 */
package cn.calnotec.speechtotext.mvp.ui.home.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/**
 * Implementing Unbinder lets the fragment hold this object and release every binding through one
 * unbind call when its view goes away.
 */
public class MyPageFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, and the null check on it is what makes a second
   * unbind fail instead of silently re-running.
   */
  public MyPageFragment fragmentTarget;

  /**
   * Each of these sixteen fields keeps the raw view that received a click listener, so unbind can
   * detach the listener even after the matching typed field on the fragment has been nulled.
   */
  public View ivNavSetView;

  public View llContainerUnloginView;

  public View llMyMenuHelpView;

  public View llMyMenuZanView;

  public View llMyMenuServiceView;

  public View llMyMenuShareView;

  public View llMyMenuAboutmeView;

  public View llMyMenuAgreementView;

  public View llMyMenuUpdataView;

  public View tvIdentityView;

  public View llContainerDiamondVipView;

  public View llContainerSurplusTimeView;

  public View btnGoVipView;

  public View llItemAppealView;

  public View llItemRefoundView;

  public View llMyMenuFeedbackView;

  @UiThread
  public MyPageFragment_ViewBinding(final MyPageFragment target, View source) {
    // Stored before any lookup so the binding is tied to its fragment from the start; unbind reads
    // it back from here.
    fragmentTarget = target;

    // One local is reused for every clickable view; it is reassigned before each use, so no
    // listener ever sees an earlier view.
    View view;
    // Lookup and cast are split for clickable views because the same object is needed twice:
    // typed, as the fragment field, and untyped, as the view kept here for the listener.
    view = Utils.findRequiredView(source, R.id.iv_nav_set, "field 'ivNavSet' and method 'onViewClicked'");
    target.ivNavSet = Utils.castView(view, R.id.iv_nav_set, "field 'ivNavSet'", ImageView.class);
    ivNavSetView = view;
    // The debouncing listener suppresses rapid repeated taps, so a fast double tap on the settings
    // icon does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the tapped view to the same method, so
        // onViewClicked must tell the sixteen sources apart, typically by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use the combined find-and-cast call and are not kept in this
    // class, so unbind only has to null their fragment field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin' and method 'onViewClicked'");
    target.llContainerUnlogin = Utils.castView(view, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
    llContainerUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names are used exactly as they are spelled in the fragment and the layout;
    // renaming either side without the other breaks this lookup.
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // The login and unlogin containers are both bound, so the fragment can switch between them
    // without another lookup.
    target.llContainerLogin = Utils.findRequiredViewAsType(source, R.id.ll_container_login, "field 'llContainerLogin'", LinearLayout.class);
    target.llContainerSwitch = Utils.findRequiredViewAsType(source, R.id.ll_container_switch, "field 'llContainerSwitch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_menu_help, "field 'llMyMenuHelp' and method 'onViewClicked'");
    target.llMyMenuHelp = Utils.castView(view, R.id.ll_my_menu_help, "field 'llMyMenuHelp'", LinearLayout.class);
    llMyMenuHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_zan, "field 'llMyMenuZan' and method 'onViewClicked'");
    target.llMyMenuZan = Utils.castView(view, R.id.ll_my_menu_zan, "field 'llMyMenuZan'", LinearLayout.class);
    llMyMenuZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_service, "field 'llMyMenuService' and method 'onViewClicked'");
    target.llMyMenuService = Utils.castView(view, R.id.ll_my_menu_service, "field 'llMyMenuService'", LinearLayout.class);
    llMyMenuServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_share, "field 'llMyMenuShare' and method 'onViewClicked'");
    target.llMyMenuShare = Utils.castView(view, R.id.ll_my_menu_share, "field 'llMyMenuShare'", LinearLayout.class);
    llMyMenuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_aboutme, "field 'llMyMenuAboutme' and method 'onViewClicked'");
    target.llMyMenuAboutme = Utils.castView(view, R.id.ll_my_menu_aboutme, "field 'llMyMenuAboutme'", LinearLayout.class);
    llMyMenuAboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_agreement, "field 'llMyMenuAgreement' and method 'onViewClicked'");
    target.llMyMenuAgreement = Utils.castView(view, R.id.ll_my_menu_agreement, "field 'llMyMenuAgreement'", LinearLayout.class);
    llMyMenuAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_updata, "field 'llMyMenuUpdata' and method 'onViewClicked'");
    target.llMyMenuUpdata = Utils.castView(view, R.id.ll_my_menu_updata, "field 'llMyMenuUpdata'", LinearLayout.class);
    llMyMenuUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Bound as the library's SmartRefreshLayout type, so the layout element must be that class or
    // a subclass or the cast check throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    // A TextView can be a click target too; tvIdentity gets both a typed field and a kept view,
    // like the LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onViewClicked'");
    target.tvIdentity = Utils.castView(view, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    tvIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiamondVipDate = Utils.findRequiredViewAsType(source, R.id.tv_diamond_vip_date, "field 'tvDiamondVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_diamond_vip, "field 'llContainerDiamondVip' and method 'onViewClicked'");
    target.llContainerDiamondVip = Utils.castView(view, R.id.ll_container_diamond_vip, "field 'llContainerDiamondVip'", LinearLayout.class);
    llContainerDiamondVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSurplusSwitchTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_switch_time, "field 'tvSurplusSwitchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_surplus_time, "field 'llContainerSurplusTime' and method 'onViewClicked'");
    target.llContainerSurplusTime = Utils.castView(view, R.id.ll_container_surplus_time, "field 'llContainerSurplusTime'", LinearLayout.class);
    llContainerSurplusTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnGoVip is cast to TextView, not Button, so the layout may declare it as any TextView
    // subclass.
    view = Utils.findRequiredView(source, R.id.btn_go_vip, "field 'btnGoVip' and method 'onViewClicked'");
    target.btnGoVip = Utils.castView(view, R.id.btn_go_vip, "field 'btnGoVip'", TextView.class);
    btnGoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivFeedbackNewmsg = Utils.findRequiredViewAsType(source, R.id.iv_feedback_newmsg, "field 'ivFeedbackNewmsg'", ImageView.class);
    // Appeal and refund rows are each clickable, while their shared parent bound just below is
    // only held as a field, so taps route through the rows, not the container.
    view = Utils.findRequiredView(source, R.id.ll_item_appeal, "field 'llItemAppeal' and method 'onViewClicked'");
    target.llItemAppeal = Utils.castView(view, R.id.ll_item_appeal, "field 'llItemAppeal'", LinearLayout.class);
    llItemAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_refound, "field 'llItemRefound' and method 'onViewClicked'");
    target.llItemRefound = Utils.castView(view, R.id.ll_item_refound, "field 'llItemRefound'", LinearLayout.class);
    llItemRefoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here, so showing or hiding this container is left to the fragment through the
    // plain field.
    target.llAppealRefound = Utils.findRequiredViewAsType(source, R.id.ll_appeal_refound, "field 'llAppealRefound'", LinearLayout.class);
    target.tvItemAppeal = Utils.findRequiredViewAsType(source, R.id.tv_item_appeal, "field 'tvItemAppeal'", TextView.class);
    target.tvItemRefound = Utils.findRequiredViewAsType(source, R.id.tv_item_refound, "field 'tvItemRefound'", TextView.class);
    // The feedback row is bound for its click only: the fragment gets no field for it, which is
    // why unbind has no fragment field to null for this view, only the kept one here.
    view = Utils.findRequiredView(source, R.id.ll_my_menu_feedback, "method 'onViewClicked'");
    llMyMenuFeedbackView = view;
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
    MyPageFragment target = fragmentTarget;
    // For example, calling unbind twice makes the second call throw here, because the first call
    // already set fragmentTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that, once this method returns, the binding no longer
    // references the fragment.
    fragmentTarget = null;

    // Nulling the fragment's view fields drops its references to the old hierarchy, so those views
    // can be garbage-collected while the fragment object itself stays alive.
    target.ivNavSet = null;
    target.ivHeader = null;
    target.llContainerUnlogin = null;
    target.tvNilkname = null;
    target.tvUserId = null;
    target.llContainerLogin = null;
    target.llContainerSwitch = null;
    target.llMyMenuHelp = null;
    target.llMyMenuZan = null;
    target.llMyMenuService = null;
    target.llMyMenuShare = null;
    target.llMyMenuAboutme = null;
    target.llMyMenuAgreement = null;
    target.llMyMenuUpdata = null;
    target.tvVersion = null;
    target.smartRefreshLayout = null;
    target.ivMark = null;
    target.ivVipMarkDiamond = null;
    target.tvIdentity = null;
    target.tvDiamondVipDate = null;
    target.llContainerDiamondVip = null;
    target.tvSurplusSwitchTime = null;
    target.llContainerSurplusTime = null;
    target.btnGoVip = null;
    target.ivNotice = null;
    target.ivFeedbackNewmsg = null;
    target.llItemAppeal = null;
    target.llItemRefound = null;
    target.llAppealRefound = null;
    target.tvItemAppeal = null;
    target.tvItemRefound = null;

    // Each listener is an anonymous class that captures target; removing it means a view that
    // outlives this binding neither keeps the fragment reachable nor calls onViewClicked after
    // unbind.
    ivNavSetView.setOnClickListener(null);
    ivNavSetView = null;
    llContainerUnloginView.setOnClickListener(null);
    llContainerUnloginView = null;
    llMyMenuHelpView.setOnClickListener(null);
    llMyMenuHelpView = null;
    llMyMenuZanView.setOnClickListener(null);
    llMyMenuZanView = null;
    llMyMenuServiceView.setOnClickListener(null);
    llMyMenuServiceView = null;
    llMyMenuShareView.setOnClickListener(null);
    llMyMenuShareView = null;
    llMyMenuAboutmeView.setOnClickListener(null);
    llMyMenuAboutmeView = null;
    llMyMenuAgreementView.setOnClickListener(null);
    llMyMenuAgreementView = null;
    llMyMenuUpdataView.setOnClickListener(null);
    llMyMenuUpdataView = null;
    tvIdentityView.setOnClickListener(null);
    tvIdentityView = null;
    llContainerDiamondVipView.setOnClickListener(null);
    llContainerDiamondVipView = null;
    llContainerSurplusTimeView.setOnClickListener(null);
    llContainerSurplusTimeView = null;
    btnGoVipView.setOnClickListener(null);
    btnGoVipView = null;
    llItemAppealView.setOnClickListener(null);
    llItemAppealView = null;
    llItemRefoundView.setOnClickListener(null);
    llItemRefoundView = null;
    // This is the only cleanup for the feedback row, since it had a listener but no fragment
    // field.
    llMyMenuFeedbackView.setOnClickListener(null);
    llMyMenuFeedbackView = null;
  }
}
