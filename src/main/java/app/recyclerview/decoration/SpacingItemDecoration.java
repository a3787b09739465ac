/*
 * Declares the vertical and horizontal spacing accessors that concrete item decorations must
 * supply.
 */
package app.recyclerview.decoration;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public abstract int getVerticalSpacing();
    public abstract int getHorizontalSpacing();

}
