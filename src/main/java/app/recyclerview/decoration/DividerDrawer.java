/*
 * Paints one drawable as thin strips just outside a view's four edges. The left and right strips
 * are horizontalInset thick, and the top and bottom strips are verticalInset thick. Each draw
 * method resets the shared drawable's bounds before drawing, so the calls can come in any order.
 */
package app.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerDrawer {

    public final Drawable drawable;
    public final int horizontalInset;
    public final int verticalInset;

    public DividerDrawer(Drawable drawable, int horizontalInset, int verticalInset) {
        this.drawable = drawable;
        this.horizontalInset = horizontalInset;
        this.verticalInset = verticalInset;
    }

    /**
     * The strip sits just above the view and runs horizontalInset past each side to cover the
     * corners; for example, a view at 100,50,300,150 with both insets 2 gives bounds 98,48,302,50.
     */
    public void drawTop(View view, Canvas canvas) {
        int left = view.getLeft() - horizontalInset;
        int top = view.getTop() - verticalInset;
        int right = view.getRight() + horizontalInset;
        int bottom = top + verticalInset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawLeft(View view, Canvas canvas) {
        int left = view.getLeft() - horizontalInset;
        int top = view.getTop() - verticalInset;
        int right = left + horizontalInset;
        int bottom = view.getBottom() + verticalInset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    /**
     * Mirror of drawTop: the strip starts at the view's bottom edge instead of ending at its top.
     */
    public void drawBottom(View view, Canvas canvas) {
        int left = view.getLeft() - horizontalInset;
        int top = view.getBottom();
        int right = view.getRight() + horizontalInset;
        int bottom = top + verticalInset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawRight(View view, Canvas canvas) {
        int left = view.getRight();
        int top = view.getTop() - verticalInset;
        int right = left + horizontalInset;
        int bottom = view.getBottom() + verticalInset;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
