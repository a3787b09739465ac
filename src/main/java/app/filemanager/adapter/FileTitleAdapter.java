/*
 * Shows a list of FileItem entries in a RecyclerView, one inflated title row each, and lets
 * callers append an entry, drop the last one or drop any entry. Each row is bound by
 * FileTitleViewHolder, which reads its item back through getItem. Each method that changes the
 * list also sends the matching notify call for that position.
 */
package app.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.filemanager.adapter.base.BaseAdapter2;
import app.filemanager.adapter.model.FileItem;

public class FileTitleAdapter extends BaseAdapter2 {

    public LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so getData hands out that same list.
     */
    public List<FileItem> items;

    public FileTitleAdapter(Context context, List<FileItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FileItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_filemanger_title_holder, parent, false);
        return new FileTitleViewHolder(v);
    }

    @Override
    public List<FileItem> getData() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileTitleViewHolder) {
            FileTitleViewHolder viewHolder = (FileTitleViewHolder) holder;
            viewHolder.bind(viewHolder, this, position);
        }
    }

    public void removeLastItem() {
        if (items == null) return;

        // With three items, position is 2, so index 2 is removed and reported as removed.
        int position = getItemCount() - 1;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void addItem(FileItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
