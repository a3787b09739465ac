/*
 * Holds a row view that carries no data: construction only stores the view, and bind leaves it
 * unchanged.
 */
package app.filemanager.adapter;

import android.view.View;

import app.filemanager.adapter.base.BaseAdapter2;
import app.filemanager.adapter.base.BaseViewHolder2;

public class PlaceholderHolder extends BaseViewHolder2<PlaceholderHolder> {

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PlaceholderHolder holder, BaseAdapter2 adapter, int position) {
        // No data to bind
    }
}
