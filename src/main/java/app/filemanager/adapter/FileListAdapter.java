/*
 * Supplies a RecyclerView with a list of FileBean entries, picking one of two row layouts per item
 * and handing binding to the matching holder class. Each bean's own view type picks the holder:
 * type 0 gets a file row, and any other value gets a line row. The mode given at construction is
 * only stored here, and holders read it through getMode. setData swaps the whole list and redraws
 * it.
 */
package app.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.filemanager.adapter.base.BaseRecyclerAdapter;
import app.framework.base.module.filemanager.adapter.bean.FileBean;

public class FileListAdapter extends BaseRecyclerAdapter {

    public Context context;
    public List<FileBean> items;
    public LayoutInflater inflater;
    public int mode = 0;
    public FileListAdapter(Context context, List<FileBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount, this does not check for a null list; the type comes from the bean
        // itself.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 selects the file row; every other view type falls through to the line layout.
        if(viewType == 0){
            View v = inflater.inflate(R.layout.item_filemanger_file, parent, false);
            return new FileViewHolder(v);
        }else{
            View v = inflater.inflate(R.layout.item_filemanger_line, parent, false);
            return new PlaceholderHolder(v);
        }
    }

    @Override
    public Object getData() {
        return items;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FileViewHolder){
            FileViewHolder holder1 = (FileViewHolder)holder;
            // The holder reads its bean back through getItem, so items must match the positions
            // the RecyclerView reports.
            holder1.bind(holder1, this, position);
        }else if(holder instanceof PlaceholderHolder){
            PlaceholderHolder holder1 = (PlaceholderHolder)holder;
            holder1.bind(holder1, this, position);
        }
    }

    public int getMode() {
        return mode;
    }

    public void setData(List<FileBean> items) {
        this.items = items;
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
