/*
 * Fills the view fields of a ComboSwitchTextViewHolder from an item view, and clears them again as
 * a ButterKnife Unbinder. The constructor finds eight views by resource id and assigns each one
 * straight into the holder. Unbind then drops the holder reference and every one of those fields.
 * Binding must happen on the UI thread before the fields are read, and unbind can succeed only
 * once.
 */
package cn.calnotec.speechtotext.mvp.ui.user.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ComboSwitchTextViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ComboSwitchTextViewHolder target;

  @UiThread
  public ComboSwitchTextViewHolder_ViewBinding(ComboSwitchTextViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another class. So a layout lacking any of these eight views cannot be bound.
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvRmbStr = Utils.findRequiredViewAsType(source, R.id.tv_rmb_str, "field 'tvRmbStr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llContainerZh = Utils.findRequiredViewAsType(source, R.id.ll_container_zh, "field 'llContainerZh'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboSwitchTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCombo = null;
    target.tvRmbStr = null;
    target.tvPrice = null;
    target.tvZh = null;
    target.tvOldPrice = null;
    target.llContainerZh = null;
    target.llContainer = null;
    target.ivHot = null;
  }
}
