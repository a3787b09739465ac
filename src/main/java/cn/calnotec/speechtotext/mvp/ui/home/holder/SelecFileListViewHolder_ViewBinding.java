/*
 * Fills and clears the six view fields of a SelecFileListViewHolder. The constructor finds each id
 * under the row view and stores the typed widget in the holder. unbind releases those references
 * once and rejects any later call.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calnotec.speechtotext.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SelecFileListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards, which the unbind check relies on.
     */
    public SelecFileListViewHolder target;

    @UiThread
    public SelecFileListViewHolder_ViewBinding(SelecFileListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException for a missing id or a view of the
        // wrong class, naming the quoted field in the message.
        target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
        target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
        target.tvBtnImport = Utils.findRequiredViewAsType(source, R.id.tv_btn_import, "field 'tvBtnImport'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelecFileListViewHolder target = this.target;
        // Reading target into a local and clearing it first makes a second unbind call throw
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlayPause = null;
        target.tvName = null;
        target.tvFormat = null;
        target.tvMemory = null;
        target.tvDurtion = null;
        target.tvBtnImport = null;
    }
}
