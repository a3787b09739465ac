/*
 * Finds the views TimeComboFragment needs in its inflated layout and assigns them to the
 * fragment's fields. Clicks on the pay area and the user-info area are forwarded to
 * target.onViewClicked. Construction must happen once the layout exists and before the fragment
 * touches its fields. unbind undoes the work: it empties the fields and detaches the listeners,
 * and may run only once per binding.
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
 * Binds the views of one TimeComboFragment and routes its clicks to target.onViewClicked. Written
 * by hand in the style of the generated bindings: the source has @BindView but no binding.
 */
public class TimeComboFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null first, which is how a repeated unbind is
   * caught.
   */
  public TimeComboFragment target;

  /**
   * Kept only for unbind, which must reach the view to take its listener off.
   * llContainerUserinfoView below serves the same purpose.
   */
  public View llContainerPayView;

  public View llContainerUserinfoView;

  @UiThread
  public TimeComboFragment_ViewBinding(final TimeComboFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing. castView then checks the view is a
    // LinearLayout before it is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
    target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    llContainerPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check together. The quoted description
    // appears in the error if either fails.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    target.tvSpecialHit1 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit1, "field 'tvSpecialHit1'", TextView.class);
    // Only a click handler is bound for this id, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_container_userinfo, "method 'onViewClicked'");
    llContainerUserinfoView = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so one
    // tap reaches onViewClicked once.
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
    TimeComboFragment target = this.target;
    // A second unbind throws here instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainerPay = null;
    target.ivHeader = null;
    target.tvNilkname = null;
    target.tvDate = null;
    target.ivVipMarkDiamond = null;
    target.tvTypeTitle = null;
    target.rvCombo = null;
    target.llContainerHit = null;
    target.rvHit = null;
    target.llContainerPrivilege = null;
    target.tvBtnSubmit = null;
    target.tvSubmitPrice = null;
    target.tvSpecialHit1 = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after its fields
    // are cleared.
    llContainerPayView.setOnClickListener(null);
    llContainerPayView = null;
    llContainerUserinfoView.setOnClickListener(null);
    llContainerUserinfoView = null;
  }
}
