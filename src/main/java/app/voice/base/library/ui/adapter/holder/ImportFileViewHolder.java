package app.voice.base.library.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

/**
 * Row of the chosen-files list (item_play_queue layout): the file name and a delete icon.
 */
public class ImportFileViewHolder extends BaseViewHolder {

    public ImportFileViewHolder(@NonNull View view) {
        super(view);
    }

    public TextView getNameView() {
        return getView(R.id.tv_title);
    }
}
