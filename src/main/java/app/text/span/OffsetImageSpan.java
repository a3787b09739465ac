/*
 * Image span that adds horizontal margins and an optional vertical shift. The measured width grows
 * by both side offsets. Drawing moves the image right by leftOffset and down by verticalOffset.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class OffsetImageSpan extends ScaledImageSpan {

    public int leftOffset = 0;
    public int rightOffset = 0;
    public int verticalOffset = 0;

    public OffsetImageSpan(Drawable b, int verticalAlignment, int leftOffset, int rightOffset) {
        super(b, verticalAlignment);
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    public OffsetImageSpan(Drawable b, int verticalAlignment, int leftOffset, int rightOffset, int verticalOffset) {
        this(b, verticalAlignment, leftOffset, rightOffset);
        this.verticalOffset = verticalOffset;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // With no side offsets the parent's width stands. Otherwise the parent still runs for its
        // effects on measuredWidth and fm, but its result is replaced by intrinsic width plus both
        // offsets, e.g. 24 + 4 + 6 = 34.
        if (leftOffset == 0 && rightOffset == 0)
            return super.getSize(paint, text, start, end, fm);
        else {
            super.getSize(paint, text, start, end, fm);
            return getDrawable().getIntrinsicWidth() + leftOffset + rightOffset;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // save and restore keep the vertical translate from shifting anything drawn after this
        // span.
        canvas.save();
        canvas.translate(0, verticalOffset);
        super.draw(canvas, text, start, end, x + leftOffset, top, y, bottom, paint);
        canvas.restore();
    }
}
