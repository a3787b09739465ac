/*
 * Image span with two additions. An alignment constant centers the drawable inside the font's
 * top-to-bottom box. Width can come from the drawable's bounds, or be forced to a multiple of the
 * measured width of one fixed CJK character.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ScaledImageSpan extends ImageSpan {

    /**
     * Lies outside ImageSpan's own alignment values; passed as verticalAlignment, it selects the
     * centered path in draw.
     */
    public static final int ALIGN_TEXT_CENTER = -100;

    public boolean useDrawableBounds = false;
    public int measuredWidth;

    /**
     * -1 marks it unset. The constructor ignores negative values, and getSize applies only a
     * positive scale.
     */
    public float scale = -1;

    public ScaledImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public ScaledImageSpan(Drawable b, int verticalAlignment, float scale) {
        this(b, verticalAlignment);
        if (scale >= 0)
            this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment == ALIGN_TEXT_CENTER) {
            Drawable b = getDrawable();
            canvas.save();

            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

            // Example: top -30, bottom 10 (box 40), drawable 20 tall gives transY = y - 30 + 10 =
            // y - 20, so the image sits 10 px below the box top.
            int transY = y + fontMetricsInt.top
                    + (fontMetricsInt.bottom - fontMetricsInt.top - (b.getBounds().bottom - b.getBounds().top)) / 2;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (useDrawableBounds) {
            Drawable b = getDrawable();
            measuredWidth = b.getBounds().right;
        } else {
            measuredWidth = super.getSize(paint, text, start, end, fm);
        }
        // A positive scale overrides either width source, e.g. a character width of 20 and scale
        // 1.5 give 30.
        if (scale > 0) {
            measuredWidth = (int) (paint.measureText("子") * scale);
        }
        return measuredWidth;
    }

    public void setUseDrawableBounds(boolean useDrawableBounds) {
        this.useDrawableBounds = useDrawableBounds;
    }

}
