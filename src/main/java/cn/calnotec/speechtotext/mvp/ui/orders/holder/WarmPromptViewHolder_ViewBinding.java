/*
 * Fills WarmPromptViewHolder's two text-view fields from the row view, and sets them back to null
 * on unbind.
 */
package cn.calnotec.speechtotext.mvp.ui.orders.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class WarmPromptViewHolder_ViewBinding implements Unbinder {
    public WarmPromptViewHolder target;

    @UiThread
    public WarmPromptViewHolder_ViewBinding(WarmPromptViewHolder target, View source) {
        this.target = target;


        // A required lookup fails immediately if the row layout lacks the id, and the description
        // string names the field in that error.
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarmPromptViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHit = null;
        target.tvNum = null;
    }
}
