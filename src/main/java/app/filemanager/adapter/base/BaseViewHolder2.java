/*
 * The listeners are wired once in the constructor and look up the adapter at click time, so a
 * holder follows whichever BaseAdapter2 binds it.
 */
package app.filemanager.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the file browser lists; a tap or long press on the row goes to the listeners of
 * the adapter that bound it.
 */
public abstract class BaseViewHolder2<T extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            // getBindingAdapter gives null when the holder is not bound; the instanceof test then
            // fails and the click does nothing.
            RecyclerView.Adapter<?> adapter = getBindingAdapter();
            // The position may be NO_POSITION (-1) if the row was removed before the click
            // arrived; it is passed on as it is.
            if (adapter instanceof BaseAdapter2 && ((BaseAdapter2) adapter).onItemClickListener != null) {
                ((BaseAdapter2) adapter).onItemClickListener.onItemClick(v, this, getBindingAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(v -> {
            RecyclerView.Adapter<?> adapter = getBindingAdapter();
            // Returns false when no long-click listener is set, so the press is not consumed.
            return adapter instanceof BaseAdapter2 && ((BaseAdapter2) adapter).onItemLongClickListener != null
                    && ((BaseAdapter2) adapter).onItemLongClickListener.onItemLongClick(v, this, getBindingAdapterPosition());
        });
    }

    public abstract void bind(T holder, BaseAdapter2 adapter, int position);
}
