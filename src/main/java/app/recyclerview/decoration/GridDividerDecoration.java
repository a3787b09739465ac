/*
 * Pads every grid item by half the requested spacing on each side, so two neighbours together
 * leave a full gap. onDraw then fills those gaps with a divider drawn around each child.
 */
package app.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;

/**
 * Divider design for grid.
 */
public class GridDividerDecoration extends SpacingItemDecoration {

    public final DividerDrawer divider;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public GridDividerDecoration(@ColorInt int color) {
        this(color, 4, 4);
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
    }

    public GridDividerDecoration(@ColorInt int color, int horizontalSpacing, int verticalSpacing) {
        // Halving uses rounding, so odd values grow: 5 gives Math.round(2.5f) = 3 per side and a 6
        // pixel gap, and the default 4 gives 2 per side.
        this.horizontalSpacing = Math.round(horizontalSpacing / 2f);
        this.verticalSpacing = Math.round(verticalSpacing / 2f);
        // The divider is built after the halving, so its strip thickness matches the offsets that
        // getItemOffsets reports.
        this.divider = new ColorDivider(color, this.horizontalSpacing, this.verticalSpacing);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        canvas.save();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int count = layoutManager.getChildCount();

        View child;
        // Only children the layout manager currently holds are painted, and strips from
        // neighbouring items overlap in the gap they share.
        for (int i = 0; i < count; i++) {
            child = layoutManager.getChildAt(i);
            divider.drawLeft(child, canvas);
            divider.drawTop(child, canvas);
            divider.drawRight(child, canvas);
            divider.drawBottom(child, canvas);
        }

        canvas.restore();
    }
}
