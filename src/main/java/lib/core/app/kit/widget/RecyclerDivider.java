/*
 * Resolves a colour resource id to a colour value before handing it to the parent decoration, so
 * callers pass R.color ids rather than colour ints.
 */
package lib.core.app.kit.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.common.ui.decor.DividerItemDecoration;

/**
 * A plain line between list rows, in a colour resource.
 */
public class RecyclerDivider extends DividerItemDecoration {

    public RecyclerDivider(Context context, int orientation, int size, int colorRes) {
        super(context, orientation, size, ContextCompat.getColor(context, colorRes));
    }
}
