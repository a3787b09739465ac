/*
 * A zero-width replacement span that only adjusts line metrics and draws nothing: when font
 * metrics are requested and SpanCompat allows it, it lifts ascent and top above the line and
 * zeroes descent and bottom.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import app.text.rich.util.SpanCompat;
import androidx.annotation.NonNull;

public class AscentSpan extends ReplacementSpan {

    public int ascentOffset;

    public AscentSpan(int ascentOffset) {
        this.ascentOffset = ascentOffset;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null && !SpanCompat.shouldSkipAscent()) {
            // raises the line's top without taking any horizontal space
            fm.ascent = fm.top = -ascentOffset - paint.getFontMetricsInt(fm);
            fm.bottom = 0;
            fm.descent = 0;
        }
        return 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

    }
}
