/*
 * Keeps a rolling array of peak levels, one per buffer handed to setWaveData, trimmed to as many
 * lumps as fit across the view, and redraws on every change. onDraw lays the lumps out from the
 * right edge, so the oldest scroll off the left. setStyle picks filled or outlined lumps for each
 * half, and resetWave clears the history.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording waveform: each PCM buffer handed to setWaveData becomes one lump whose height is the
 * buffer's peak level; the newest lumps fill the view from the right, drawn above the centre line
 * in the upper style and below it in the lower style.
 */
public class AudioView extends View {

    public enum ShowStyle {
        STYLE_HOLLOW_LUMP, STYLE_ALL
    }

    private static final int LUMP_WIDTH_DP = 3;
    private static final int LUMP_GAP_DP = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Peak levels in 0..1, oldest first; the last entry is the newest buffer.
     */
    private float[] levels = new float[0];
    private ShowStyle upStyle = ShowStyle.STYLE_ALL;
    private ShowStyle downStyle = ShowStyle.STYLE_ALL;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#2891FD"));
        paint.setStrokeWidth(density);
    }

    public void setStyle(ShowStyle upStyle, ShowStyle downStyle) {
        this.upStyle = upStyle;
        this.downStyle = downStyle;
        invalidate();
    }

    /** Adds one lump for a buffer of 16-bit little-endian samples. */
    public void setWaveData(byte[] data) {
        int peak = 0;
        for (int i = 0; i + 1 < data.length; i += 2) {
            // Joins each low and high byte into a signed sample; abs of -32768 is 32768 as an int,
            // so a full-scale buffer maps to a level of 1.0.
            peak = Math.max(peak, Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8))));
        }
        // Grows by one until capacity is reached, then keeps only the newest capacity-1 old
        // levels; with 100 slots full, the copy starts at source index 1 and the oldest level
        // drops.
        float[] next = new float[Math.min(levels.length + 1, capacity())];
        System.arraycopy(levels, levels.length - (next.length - 1), next, 0, next.length - 1);
        next[next.length - 1] = peak / 32768f;
        levels = next;
        invalidate();
    }

    public void resetWave() {
        levels = new float[0];
        invalidate();
    }

    private int capacity() {
        // Lumps that fit across the width: density 2 gives a 10 px step, so a 1080 px view holds
        // 108. Before layout the width is 0, and 100 is used instead.
        int step = (int) ((LUMP_WIDTH_DP + LUMP_GAP_DP) * density);
        return Math.max(1, getWidth() > 0 ? getWidth() / Math.max(1, step) : 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        float width = LUMP_WIDTH_DP * density;
        float step = (LUMP_WIDTH_DP + LUMP_GAP_DP) * density;
        float x = getWidth() - levels.length * step;
        for (float level : levels) {
            // At least one dp tall, so a silent buffer still shows a lump.
            float h = Math.max(density, level * mid);
            drawLump(canvas, x, mid - h, x + width, mid, upStyle);
            drawLump(canvas, x, mid, x + width, mid + h, downStyle);
            x += step;
        }
    }

    private void drawLump(Canvas canvas, float left, float top, float right, float bottom, ShowStyle style) {
        paint.setStyle(style == ShowStyle.STYLE_HOLLOW_LUMP ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
