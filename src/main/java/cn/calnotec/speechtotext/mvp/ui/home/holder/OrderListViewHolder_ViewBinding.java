/*
 * Assigns and later clears the ten view fields of an OrderListViewHolder. The constructor resolves
 * each id inside the row view and writes the typed widget directly into the holder's public
 * fields. unbind sets them all back to null so the holder no longer references the row's views.
 * Each binding instance can be unbound only once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class OrderListViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what the double-unbind check
     * tests.
     */
    public OrderListViewHolder target;

    @UiThread
    public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException on a missing id or a widget of another class. A
        // layout change that drops or retypes one of these views therefore fails here, when the
        // row is created, rather than later when data is shown.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
        target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
        // ivVipDiamond is looked up last although the holder declares it earlier; each lookup is
        // independent, so the order does not matter.
        target.ivVipDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_diamond, "field 'ivVipDiamond'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderListViewHolder target = this.target;
        // Clearing target before the fields means a repeated unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were bound, but nothing depends on that
        // order.
        target.tvName = null;
        target.tvStatus = null;
        target.tvDurtion = null;
        target.tvReturnTime = null;
        target.tvSize = null;
        target.tvTime = null;
        target.llContainer = null;
        target.btnDelete = null;
        target.swipeMenuLayout = null;
        target.ivVipDiamond = null;
    }
}
