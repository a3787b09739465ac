package app.voice.base.library.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

/**
 * Row of a cloud folder list: the folder name (tv_folder_name, as in item_dialog_folder_list).
 */
public class CloudFolderViewHolder extends BaseViewHolder {

    public CloudFolderViewHolder(View view) {
        super(view);
    }

    public TextView getFolderNameView() {
        return getView(R.id.tv_folder_name);
    }
}
