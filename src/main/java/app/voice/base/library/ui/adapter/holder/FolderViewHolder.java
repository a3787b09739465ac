package app.voice.base.library.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

/**
 * Row of the folder list popup: the folder name and its rename and delete buttons.
 */
public class FolderViewHolder extends BaseViewHolder {

    public FolderViewHolder(View view) {
        super(view);
    }

    public TextView getNameView() {
        return getView(R.id.tv_folder_name);
    }

    public TextView getEditView() {
        return getView(R.id.tv_edit);
    }

    public TextView getDeleteView() {
        return getView(R.id.tv_del);
    }
}
