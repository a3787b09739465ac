/*
 * Looks up each view BVipComboFragment uses in its inflated layout and stores it in the fragment's
 * fields. Clicks on the notice icon, the pay area and the user-info area are sent to
 * target.onViewClicked. The constructor must run after the layout is inflated and before the
 * fragment reads its fields. unbind reverses it, clearing the fields and the listeners so the
 * fragment no longer holds the views. A required id missing from the layout, or bound to a view of
 * the wrong type, makes the constructor throw.
 */
package cn.calnotec.speechtotext.mvp.ui.user.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds the views of one BVipComboFragment and routes its clicks to target.onViewClicked. Written
 * by hand in the style of the generated bindings: the source has @BindView but no binding.
 */
public class BVipComboFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which is how a second unbind is detected.
   */
  public BVipComboFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The two View fields below serve the
   * same purpose.
   */
  public View ivNoticeView;

  public View llContainerPayView;

  public View llContainerUserinfoView;

  @UiThread
  public BVipComboFragment_ViewBinding(final BVipComboFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Each clickable view is found once, cast into the fragment field, kept for unbind, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
    target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    llContainerPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    // This id only has a click handler, so no fragment field is set and only the view is kept.
    view = Utils.findRequiredView(source, R.id.ll_container_userinfo, "method 'onViewClicked'");
    llContainerUserinfoView = view;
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
    BVipComboFragment target = this.target;
    // A repeated unbind fails here instead of clearing a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivVipMarkDiamond = null;
    target.tvNilkname = null;
    target.tvDate = null;
    target.ivNotice = null;
    target.tvTypeTitle = null;
    target.tvPrivilegeTitle = null;
    target.llContainerPay = null;
    target.rvCombo = null;
    target.rvPrivilege = null;
    target.tvSpecialHit2 = null;
    target.llContainerHit = null;
    target.rvHit = null;
    target.tvSubmitPrice = null;
    target.tvBtnSubmit = null;

    // Removing the listeners breaks the link from the views back to the fragment, whose fields are
    // already null.
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    llContainerPayView.setOnClickListener(null);
    llContainerPayView = null;
    llContainerUserinfoView.setOnClickListener(null);
    llContainerUserinfoView = null;
  }
}
