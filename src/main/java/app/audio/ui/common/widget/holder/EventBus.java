/*
 * Holds the views of one editable folder row: its name text, an edit icon, a delete icon and the
 * container. The constructor finds each view by id once, so the adapter can set text and attach
 * click handlers through the getters for every bound item.
 */
package app.audio.ui.common.widget.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

public class EventBus extends BaseViewHolder {
    public LinearLayout container;
    public TextView folderName;
    public ImageView deleteView;
    public ImageView editView;
    /**
     * findViewById returns null for an id the row layout does not contain, and that getter then
     * returns null.
     */
    public EventBus(View view) {
        super(view);
        ButterKnife.bind(this,view);
        folderName = view.findViewById(R.id.tv_folder_name);
        editView = view.findViewById(R.id.tv_edit);
        deleteView = view.findViewById(R.id.tv_del);
        container = view.findViewById(R.id.ll_container);
    }

    public TextView getFolderName() {
        return folderName;
    }

    public ImageView getDeleteView() {
        return deleteView;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public ImageView getEditView() {
        return editView;
    }
}
