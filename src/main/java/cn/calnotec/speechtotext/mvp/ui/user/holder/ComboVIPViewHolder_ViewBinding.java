/*
 * Binds the ten view fields of a ComboVIPViewHolder to the views of one row, and releases them, as
 * a ButterKnife Unbinder. It looks up the same seven price and label views as
 * ComboSwitchTextViewHolder_ViewBinding. In place of ivHot it adds a hot-label container, its
 * title text and a selection image. Unbind clears the holder reference before the fields, so it
 * works only once.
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

public class ComboVIPViewHolder_ViewBinding implements Unbinder {
  public ComboVIPViewHolder target;

  @UiThread
  public ComboVIPViewHolder_ViewBinding(ComboVIPViewHolder target, View source) {
    this.target = target;

    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvRmbStr = Utils.findRequiredViewAsType(source, R.id.tv_rmb_str, "field 'tvRmbStr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llContainerZh = Utils.findRequiredViewAsType(source, R.id.ll_container_zh, "field 'llContainerZh'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // These three lookups are specific to this holder. They make ll_container_hot, tv_hot_title
    // and iv_selec required in any layout bound here.
    target.llContainerHot = Utils.findRequiredViewAsType(source, R.id.ll_container_hot, "field 'llContainerHot'", LinearLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.ivSelec = Utils.findRequiredViewAsType(source, R.id.iv_selec, "field 'ivSelec'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboVIPViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCombo = null;
    target.tvRmbStr = null;
    target.tvPrice = null;
    target.tvZh = null;
    target.tvOldPrice = null;
    target.llContainerZh = null;
    target.llContainer = null;
    target.llContainerHot = null;
    target.tvHotTitle = null;
    // Once every field is nulled, the holder keeps no references to the row's views.
    target.ivSelec = null;
  }
}
