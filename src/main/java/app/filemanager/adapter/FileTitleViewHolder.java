/*
 * Shows one FileItem's name in the title_Name text view of a row created by FileTitleAdapter.
 */
package app.filemanager.adapter;

import android.view.View;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.filemanager.adapter.base.BaseAdapter2;
import app.filemanager.adapter.base.BaseViewHolder2;
import app.filemanager.adapter.model.FileItem;

public class FileTitleViewHolder extends BaseViewHolder2<FileTitleViewHolder> {
    public TextView titleView;

    public FileTitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title_Name);
    }

    @Override
    public void bind(FileTitleViewHolder holder, BaseAdapter2 adapter, int position) {
        // Looks the item up through the adapter at bind time, so the text matches the adapter's
        // current entry at that position.
        FileItem item = (FileItem) adapter.getItem(position);

        holder.titleView.setText(item.getName());
    }
}
