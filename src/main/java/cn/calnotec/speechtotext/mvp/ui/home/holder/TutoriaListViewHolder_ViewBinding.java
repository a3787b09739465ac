/*
 * Binds and clears the two view fields of a TutoriaListViewHolder. The constructor looks up the
 * title and container inside the row view, and unbind nulls them exactly once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TutoriaListViewHolder_ViewBinding implements Unbinder {
    public TutoriaListViewHolder target;

    @UiThread
    public TutoriaListViewHolder_ViewBinding(TutoriaListViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is absent or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TutoriaListViewHolder target = this.target;
        // A null target means unbind already ran, so a repeat call fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llContainer = null;
    }
}
