/*
 * Draws its range at its own text size with a shifted baseline. getSize copies the incoming paint
 * with the new size, keeps it for draw and returns the measured width, so draw relies on a prior
 * getSize.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class TextSizeSpan extends ReplacementSpan {

    public int textSize;
    public int baselineOffset;
    public Paint paint;

    public TextSizeSpan(int textSize, int baselineOffset) {
        this.textSize = textSize;
        this.baselineOffset = baselineOffset;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        this.paint = new Paint(paint);
        this.paint.setTextSize(textSize);
        // Line metrics are replaced only when this size exceeds the surrounding text, so a smaller
        // span never shrinks the line; e.g. 40 over 30 takes the 40-size metrics.
        if (textSize > paint.getTextSize()) {
            if (fm != null) {
                Paint.FontMetricsInt fontMetricsInt = this.paint.getFontMetricsInt();
                fm.descent = fontMetricsInt.descent;
                fm.ascent = fontMetricsInt.ascent;
                fm.top = fontMetricsInt.top;
                fm.bottom = fontMetricsInt.bottom;
            }
        }
        return (int) this.paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.drawText(text, start, end, x, y + baselineOffset, this.paint);
    }

}
