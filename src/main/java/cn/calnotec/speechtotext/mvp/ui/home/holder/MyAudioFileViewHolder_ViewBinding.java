/*
 * Fills and later clears the nine view fields of a MyAudioFileViewHolder. The constructor looks up
 * each id inside the row view and writes the typed widget straight into the holder's public
 * fields. unbind sets them back to null. A binding instance serves one holder and can be unbound
 * only once.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MyAudioFileViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    public MyAudioFileViewHolder target;

    @UiThread
    public MyAudioFileViewHolder_ViewBinding(MyAudioFileViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not of the requested class. The quoted field text names the field in that
        // error message.
        target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSwitchMark = Utils.findRequiredViewAsType(source, R.id.tv_switch_mark, "field 'tvSwitchMark'", TextView.class);
        target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
        target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAudioFileViewHolder target = this.target;
        // Because target is cleared right after this check, a second unbind call fails here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the row's views be reclaimed even while the holder
        // object is still reachable.
        target.ivPlayPause = null;
        target.tvName = null;
        target.tvSwitchMark = null;
        target.tvDurtion = null;
        target.tvFormat = null;
        target.tvMemory = null;
        target.tvDate = null;
        target.ivMore = null;
        target.llContainer = null;
    }
}
