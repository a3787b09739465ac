// Stand-in for NiceImageView (com.shehuan.niv), not served by any registry: only the members this app calls.
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView; the app only loads images into it (no setters of its own are called). */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    /**
     * Corner, circle and border attributes are ignored here, though the library draws them.
     */
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
