/*
 * Adds spacing between RecyclerView items and paints it through a divider built from one colour.
 * getItemOffsets and onDraw run each item through the same four position tests (first row, last
 * row and the two outer columns, with rows and columns swapped for horizontal lists), then give
 * space and paint only on sides that face another item, so the outer edges of linear and grid
 * lists stay flush. Staggered grids skip the tests and get half spacing on all four sides. Each
 * offset branch has a matching draw branch, so a change to one must be copied to the other.
 */
package app.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.ColorInt;

/**
 * GridLayoutManager extends LinearLayoutManager, so grids go through the same LinearLayoutManager
 * branches as plain lists and differ only in span count.
 */
public class BasePresenter extends SpacingItemDecoration {

    /**
     * Half the requested horizontal gap, rounded. Two neighbours each give this much on the side
     * they share, so together they make the whole gap.
     */
    public final int spacingHorizontal;
    public final int spacingVertical;
    public final DividerDrawer divider;

    public BasePresenter(@ColorInt int color) {
        // The default gap of 4 in each direction becomes 2 per side.
        this(color, 4, 4);
    }

    public BasePresenter(@ColorInt int color, int spacingHorizontal, int spacingVertical) {
        // Rounding the half means odd gaps grow by one: 4 gives 2 per side, but 5 gives
        // Math.round(2.5) = 3, so two neighbours end up 6 apart.
        this.spacingHorizontal = Math.round(1f * spacingHorizontal / 2);
        this.spacingVertical = Math.round(1f * spacingVertical / 2);
        // The divider gets the halved values, the same ones used as offsets.
        this.divider = new ColorDivider(color, this.spacingHorizontal, this.spacingVertical);
    }

    /**
     * Any manager that is neither grid type counts as one span, which makes a plain list a single
     * column or row.
     */
    private int getSpanCount(final RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {//Linearlayoutmanager
            return 1;
        }
    }

    /**
     * In a vertical list this is the first row (position below spanCount). In a horizontal grid it
     * is the top row, where the position is a multiple of spanCount: with 3 spans, positions 0, 3
     * and 6. With one span every horizontal item counts.
     */
    private boolean isInFirstSpan(final int orientation, final int itemPosition,
                                  final int spanCount, final int itemCount) {
        boolean rtn;
        if (orientation == OrientationHelper.VERTICAL) {
            rtn = itemPosition < spanCount;
        } else {// orientation == OrientationHelper.HORIZONTAL
            if (spanCount == 1) {
                rtn = true;
            } else {
                rtn = itemPosition % spanCount == 0;
            }
        }
        return rtn;
    }

    /**
     * Vertical: true in the leftmost column (position a multiple of spanCount), or always with one
     * span. Horizontal: true in the first column (position below spanCount). The offset code gives
     * items that pass no left or top space on that edge.
     */
    private boolean isInLastSpan(final int orientation, final int itemPosition,
                                 final int spanCount, final int itemCount) {
        boolean rtn;
        if (orientation == OrientationHelper.VERTICAL) {
            if (spanCount == 1) {
                rtn = true;
            } else {
                rtn = itemPosition % spanCount == 0;
            }
        } else {// orientation == OrientationHelper.HORIZONTAL
            rtn = itemPosition < spanCount;
        }
        return rtn;
    }

    /**
     * Vertical: true in the rightmost column, where position + 1 is a multiple of spanCount.
     * Horizontal: true in the last column of items, or for the final item when there is only one
     * span.
     */
    private boolean isLastInSpan(final int orientation, final int itemPosition,
                                 final int spanCount, final int itemCount) {
        boolean rtn;
        if (orientation == OrientationHelper.VERTICAL) {
            if (spanCount == 1) {
                rtn = true;
            } else {
                rtn = (itemPosition + 1) % spanCount == 0;
            }
        } else {// orientation == OrientationHelper.HORIZONTAL
            if (spanCount == 1) {
                rtn = (itemPosition + 1) == itemCount;
            } else {
                // number of lines needed to hold all items
                int total = itemCount % spanCount;
                // Ceiling of itemCount / spanCount: with 7 items and 3 spans, 7 % 3 = 1, so (7 -
                // 1) / 3 + 1 = 3 lines.
                total = (itemCount - total) / spanCount + (total > 0 ? 1 : 0);
                // Finds the 1-based line that holds this position and compares it with the total.
                // With 7 items and 3 spans, position 5 gives 6 / 3 = 2, not the last line, while
                // position 6 gives (7 - 1) / 3 + 1 = 3, the last.
                if ((itemPosition + 1) % spanCount == 0) {
                    rtn = (total == ((itemPosition + 1) / spanCount));
                } else {
                    rtn = (total == (((itemPosition + 1) - (itemPosition + 1) % spanCount) / spanCount + 1));
                }
            }
        }
        return rtn;
    }

    /**
     * Vertical: true in the last row. The count works like isLastInSpan's horizontal case, so a
     * part-filled final row still counts. Horizontal: true in the bottom row, where position + 1
     * is a multiple of spanCount.
     */
    private boolean isLastInGroup(final int orientation, final int itemPosition,
                                  final int spanCount, final int itemCount) {
        boolean rtn;
        if (orientation == OrientationHelper.VERTICAL) {
            if (spanCount == 1) {
                // In a single column only the final adapter item is in the last row.
                rtn = (itemPosition + 1) == itemCount;
            } else {
                // number of lines needed to hold all items
                int total = itemCount % spanCount;
                total = (itemCount - total) / spanCount + (total > 0 ? 1 : 0);
                if ((itemPosition + 1) % spanCount == 0) {
                    rtn = (total == ((itemPosition + 1) / spanCount));
                } else {
                    rtn = (total == (((itemPosition + 1) - (itemPosition + 1) % spanCount) / spanCount + 1));
                }
            }
        } else {// orientation == OrientationHelper.HORIZONTAL
            if (spanCount == 1) {
                rtn = true;
            } else {
                rtn = (itemPosition + 1) % spanCount == 0;
            }
        }
        return rtn;
    }

    /**
     * Grids are caught by the LinearLayoutManager test. Any other manager is treated as vertical.
     */
    private int getOrientation(final RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {

            return ((LinearLayoutManager) layoutManager).getOrientation();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();

        } else {
            return OrientationHelper.VERTICAL;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Offsets are set only for linear, grid and staggered managers. For any other manager
        // outRect is left untouched.
        if (layoutManager instanceof LinearLayoutManager) {
            final int orientation = getOrientation(layoutManager);
            // This is the adapter position, so the edge tests use the item's place in the data,
            // not its index among the views now attached.
            final int itemPosition = parent.getChildAdapterPosition(view);
            final int spanCount = getSpanCount(layoutManager);
            // This is the total adapter count, not just the visible children, so the last-line
            // tests hold while scrolling.
            final int itemCount = layoutManager.getItemCount();
            if (orientation == OrientationHelper.VERTICAL) {
                setVerticalOffsets(outRect, itemPosition, spanCount, itemCount);
            } else {
                setHorizontalOffsets(outRect, itemPosition, spanCount, itemCount);
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered items get no edge tests, so even their outer sides get half spacing.
            outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
        }
    }

    /**
     * Gives half spacing on every side that faces a neighbour and zero on sides at the list edge.
     * The combined corner cases must be tested before the single-edge ones: the top-left item also
     * passes isFirstInSpan alone, which would give it a left offset.
     */
    private void setVerticalOffsets(final Rect outRect, final int itemPosition,
                                    final int spanCount, final int itemCount) {
        boolean isFirstInSpan = isInFirstSpan(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        boolean isLastInGroup = isLastInGroup(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        boolean isInLastSpan = isInLastSpan(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        boolean isLastInSpan = isLastInSpan(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        // A single column only needs top and bottom space. A list of one item passes both tests
        // and gets no offset at all.
        if (spanCount == 1) {
            if (isFirstInSpan && isLastInGroup) {
                outRect.set(0, 0, 0, 0);
            } else if (isFirstInSpan) {
                outRect.set(0, 0, 0, spacingVertical);
            } else if (isLastInGroup) {
                outRect.set(0, spacingVertical, 0, 0);
            } else {
                outRect.set(0, spacingVertical, 0, spacingVertical);
            }
        } else {
            // Example with 3 spans and 7 items: position 0 is in the first row and the left
            // column, so it gets (0, 0, h, v). Position 6 is alone in the last row and in the left
            // column, so it falls to the third test and gets (0, v, h, 0).
            if (isFirstInSpan && isInLastSpan) {
                outRect.set(0, 0, spacingHorizontal, spacingVertical);
            } else if (isFirstInSpan && isLastInSpan) {
                outRect.set(spacingHorizontal, 0, 0, spacingVertical);
            } else if (isLastInGroup && isInLastSpan) {
                outRect.set(0, spacingVertical, spacingHorizontal, 0);
            } else if (isLastInGroup && isLastInSpan) {
                outRect.set(spacingHorizontal, spacingVertical, 0, 0);
            } else if (isFirstInSpan) {
                outRect.set(spacingHorizontal, 0, spacingHorizontal, spacingVertical);
            } else if (isLastInGroup) {
                outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, 0);
            } else if (isInLastSpan) {
                outRect.set(0, spacingVertical, spacingHorizontal, spacingVertical);
            } else if (isLastInSpan) {
                outRect.set(spacingHorizontal, spacingVertical, 0, spacingVertical);
            } else {
                outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
            }
        }
    }

    /**
     * Same scheme with rows and columns swapped: isInLastSpan marks the first column, isLastInSpan
     * the last column, isFirstInSpan the top row and isLastInGroup the bottom row.
     */
    private void setHorizontalOffsets(final Rect outRect, final int itemPosition,
                                      final int spanCount, final int itemCount) {
        boolean isFirstInSpan = isInFirstSpan(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        boolean isLastInGroup = isLastInGroup(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        boolean isInLastSpan = isInLastSpan(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        boolean isLastInSpan = isLastInSpan(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        // With one span, isInLastSpan holds only at position 0 and isLastInSpan only at the final
        // item, so only left and right space is given.
        if (spanCount == 1) {
            if (isInLastSpan && isLastInSpan) {
                outRect.set(0, 0, 0, 0);
            } else if (isInLastSpan) {
                outRect.set(0, 0, spacingHorizontal, 0);
            } else if (isLastInSpan) {
                outRect.set(spacingHorizontal, 0, 0, 0);
            } else {
                outRect.set(spacingHorizontal, 0, spacingHorizontal, 0);
            }
        } else {
            // As in the vertical case, corners come before single edges. For example, the top item
            // of the first column gets only right and bottom space.
            if (isInLastSpan && isFirstInSpan) {
                outRect.set(0, 0, spacingHorizontal, spacingVertical);
            } else if (isInLastSpan && isLastInGroup) {
                outRect.set(0, spacingVertical, spacingHorizontal, 0);
            } else if (isLastInSpan && isFirstInSpan) {
                outRect.set(spacingHorizontal, 0, 0, spacingVertical);
            } else if (isLastInSpan && isLastInGroup) {
                outRect.set(spacingHorizontal, spacingVertical, 0, 0);
            } else if (isInLastSpan) {
                outRect.set(0, spacingVertical, spacingHorizontal, spacingVertical);
            } else if (isLastInSpan) {
                outRect.set(spacingHorizontal, spacingVertical, 0, spacingVertical);
            } else if (isFirstInSpan) {
                outRect.set(spacingHorizontal, 0, spacingHorizontal, spacingVertical);
            } else if (isLastInGroup) {
                outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, 0);
            } else {
                outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical);
            }
        }
    }

    /**
     * Walks the attached children, runs the same edge tests as getItemOffsets, and asks the
     * divider to draw on exactly the sides that were given space.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        final int orientation = getOrientation(layoutManager);
        final int spanCount = getSpanCount(layoutManager);
        // childCount covers attached views only and drives the loop. The edge checks in the draw
        // helpers use the adapter item count, as getItemOffsets does.
        final int childCount = layoutManager.getChildCount();
        final int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof LinearLayoutManager) {
            // The canvas is saved once around the whole loop, so any canvas state changed while
            // the divider draws is undone when drawing ends.
            canvas.save();
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                // The adapter position is taken per child, so each view gets the same flags here
                // as in getItemOffsets.
                final int itemPosition = parent.getChildAdapterPosition(child);
                if (orientation == OrientationHelper.VERTICAL) {
                    drawVerticalDividers(canvas, child, itemPosition, spanCount, itemCount);
                } else {
                    drawHorizontalDividers(canvas, child, itemPosition, spanCount, itemCount);
                }
            }
            canvas.restore();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            canvas.save();
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                // All four sides are drawn, matching the uniform offsets set for staggered grids.
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            }
            canvas.restore();
        }
    }

    /**
     * Mirrors setVerticalOffsets branch for branch, with the same test order. Each side given a
     * nonzero offset there gets a draw call here.
     */
    private void drawVerticalDividers(Canvas canvas, View child, final int itemPosition,
                                      final int spanCount, final int itemCount) {
        boolean isFirstInSpan = isInFirstSpan(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        boolean isLastInGroup = isLastInGroup(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        boolean isInLastSpan = isInLastSpan(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        boolean isLastInSpan = isLastInSpan(OrientationHelper.VERTICAL, itemPosition, spanCount, itemCount);
        if (spanCount == 1) {
            // A lone item in a single column had zero offsets, so nothing is drawn.
            if (isFirstInSpan && isLastInGroup) {
            } else if (isFirstInSpan) {
                divider.drawBottom(child, canvas);
            } else if (isLastInGroup) {
                divider.drawTop(child, canvas);
            } else {
                divider.drawTop(child, canvas);
                divider.drawBottom(child, canvas);
            }
        } else {
            // Top-left item: only the right and bottom sides face neighbours.
            if (isFirstInSpan && isInLastSpan) {
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isFirstInSpan && isLastInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isLastInGroup && isInLastSpan) {
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
            } else if (isLastInGroup && isLastInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
            } else if (isFirstInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isLastInGroup) {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
            } else if (isInLastSpan) {
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isLastInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawBottom(child, canvas);
            } else {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            }
        }
    }

    /**
     * Mirrors setHorizontalOffsets branch for branch, with the same test order and the same flag
     * meanings for horizontal lists.
     */
    private void drawHorizontalDividers(Canvas canvas, View child, final int itemPosition,
                                        final int spanCount, final int itemCount) {
        boolean isFirstInSpan = isInFirstSpan(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        boolean isLastInGroup = isLastInGroup(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        boolean isInLastSpan = isInLastSpan(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);
        boolean isLastInSpan = isLastInSpan(OrientationHelper.HORIZONTAL, itemPosition, spanCount, itemCount);

        if (spanCount == 1) {
            // This first test matches setHorizontalOffsets: a lone item has no offset, so
            // nothing is drawn.
            if (isInLastSpan && isLastInSpan) {
            } else if (isInLastSpan) {
                divider.drawRight(child, canvas);
            } else if (isLastInSpan) {
                divider.drawLeft(child, canvas);
            } else {
                divider.drawLeft(child, canvas);
                divider.drawRight(child, canvas);
            }
        } else {
            // First-column item in the top row: only the right and bottom sides are drawn,
            // matching the (0, 0, h, v) offset.
            if (isInLastSpan && isFirstInSpan) {
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isInLastSpan && isLastInGroup) {
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
            } else if (isLastInSpan && isFirstInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isLastInSpan && isLastInGroup) {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
            } else if (isInLastSpan) {
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isLastInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isFirstInSpan) {
                divider.drawLeft(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            } else if (isLastInGroup) {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
            } else {
                divider.drawLeft(child, canvas);
                divider.drawTop(child, canvas);
                divider.drawRight(child, canvas);
                divider.drawBottom(child, canvas);
            }
        }
    }

    /**
     * Returns the halved per-side value, not the gap passed to the constructor.
     */
    @Override
    public int getHorizontalSpacing() {
        return spacingHorizontal;
    }

    /**
     * Likewise half the vertical gap, rounded as in the constructor.
     */
    @Override
    public int getVerticalSpacing() {
        return spacingVertical;
    }
}
