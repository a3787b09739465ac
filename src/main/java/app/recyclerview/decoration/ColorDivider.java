/*
 * Gives DividerDrawer a ColorDrawable of the given colour, passing both insets through unchanged.
 */
package app.recyclerview.decoration;

import android.graphics.drawable.ColorDrawable;

/**
 * A DividerDrawer that paints its strips in one colour.
 */
public class ColorDivider extends DividerDrawer {

    public ColorDivider(int color, int horizontalInset, int verticalInset) {
        super(new ColorDrawable(color), horizontalInset, verticalInset);
    }
}
