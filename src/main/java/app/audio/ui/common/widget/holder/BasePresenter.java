/*
 * Holds the folder-name text and the container of one folder row, looked up by id when the holder
 * is built, for adapters that bind folder entries.
 */
package app.audio.ui.common.widget.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.calnotec.speechtotext.R;

public class BasePresenter extends BaseViewHolder {
    public LinearLayout container;
    public TextView folderName;
    /**
     * If the row layout lacks an id, that field and its getter stay null.
     */
    public BasePresenter(View view) {
        super(view);
        ButterKnife.bind(this,view);
        folderName = view.findViewById(R.id.tv_folder_name);
        container = view.findViewById(R.id.ll_container);
    }

    public TextView getFolderName() {
        return folderName;
    }

    public LinearLayout getContainer() {
        return container;
    }
}
