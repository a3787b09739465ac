/*
 * Holds the widgets of one row in a file selection list: a play/pause icon, name, format, memory
 * and duration text, and an import text view. The constructor binds all six public fields through
 * ButterKnife, and the getters expose those same fields.
 */
package cn.calnotec.speechtotext.mvp.ui.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calnotec.speechtotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelecFileListViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_memory)
    public TextView tvMemory;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    /**
     * Bound as a TextView, so the layout may use a TextView or any subclass for the import
     * control.
     */
    @BindView(R.id.tv_btn_import)
    public TextView tvBtnImport;

    public SelecFileListViewHolder(View view) {
        super(view);
        // Binding throws if any of the six ids is absent from the row view, so a holder is never
        // left half-filled.
        ButterKnife.bind(this, view);
    }


    public TextView getTvFormat() {
        return tvFormat;
    }

    public TextView getTvMemory() {
        return tvMemory;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvBtnImport() {
        return tvBtnImport;
    }

    public ImageView getIvPlayPause() {
        return ivPlayPause;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }
}
