/*
 * Subclasses supply getItem and getData. The listener fields are public so that BaseViewHolder2
 * can read them at click time, and null means no listener.
 */
package app.filemanager.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base of the file browser lists: item access plus row click and long-click listeners,
 * which {@link BaseViewHolder2} reports.
 */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public abstract Object getItem(int position);

    public abstract Object getData();

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * The return value becomes the long-click result, so returning true consumes the press.
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
