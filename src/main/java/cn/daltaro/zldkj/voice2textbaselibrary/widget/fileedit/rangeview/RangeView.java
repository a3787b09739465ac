/*
 * Draws a horizontal bar with a highlighted range, two handle lines and a play-position line, each
 * placed as a fraction of the view width. A finger drags whichever handle is nearer. ACTION_DOWN
 * picks the handle and stores the choice in draggingStart. Each ACTION_MOVE then moves only that
 * handle, keeps start at or below end, redraws and reports the new range to the listener.
 * setRangeValues and setPlayValues change the same fields from code and never call the listener.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over the whole file with a selected range between two handles and a play line. Values are
 * fractions of the file, 0 to 1; dragging a handle reports the new range to the listener.
 */
public class RangeView extends View {

    public interface OnRangeValueChangeListener {
        /** minValue and maxValue are the bar's ends (0 and 1); startValue and endValue the range. */
        void onRangeValueChanged(float minValue, float maxValue, float startValue, float endValue);
    }

    private final Paint barPaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint playPaint = new Paint();
    private OnRangeValueChangeListener listener;
    private float startValue = 0f;
    private float endValue = 1f;
    private float playValue = 0f;
    /**
     * Set on ACTION_DOWN and read on every ACTION_MOVE that follows; true means the start handle
     * moves and false means the end handle moves.
     */
    private boolean draggingStart;

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.parseColor("#D8D8D8"));
        rangePaint.setColor(Color.parseColor("#A9C6FB"));
        handlePaint.setColor(Color.parseColor("#3A7BF6"));
        handlePaint.setStrokeWidth(4 * density);
        playPaint.setColor(Color.parseColor("#FF8A00"));
        playPaint.setStrokeWidth(2 * density);
    }

    public void setRangeValueChangeListener(OnRangeValueChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the range without telling the listener. */
    public void setRangeValues(float startValue, float endValue) {
        // Each value is clamped to 0..1 on its own, and the pair is not reordered here, so the
        // caller decides which one is smaller.
        this.startValue = clamp(startValue);
        this.endValue = clamp(endValue);
        invalidate();
    }

    public void setPlayValues(float playValue) {
        this.playValue = clamp(playValue);
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch x becomes a fraction of the width, and touches past either edge clamp to an
        // end: x = -20 gives 0, and x = 1.2 × width gives 1.
        float value = clamp(event.getX() / getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle wins, and an equal distance goes to the end handle. When both
                // handles sit on the same spot, the distances are always equal, so the second
                // clause decides: with start = end = 0.5, a touch at 0.3 drags start and a touch
                // at 0.7 drags end. This lets the pair be pulled apart in either direction.
                draggingStart = Math.abs(value - startValue) < Math.abs(value - endValue)
                        || (startValue == endValue && value < startValue);
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    // Start is held at or below end, so dragging the start handle past end leaves
                    // both handles at end's value, and end is treated the same way in the other
                    // branch.
                    startValue = Math.min(value, endValue);
                } else {
                    endValue = Math.max(value, startValue);
                }
                invalidate();
                if (listener != null) {
                    // The bar's ends are always reported as 0 and 1, because values here are
                    // fractions of the whole file.
                    listener.onRangeValueChanged(0f, 1f, startValue, endValue);
                }
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the following move events
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The grey bar fills the middle third of the height. The range is painted over it, then
        // the handles and the play line over the full height, so each later draw covers the
        // earlier ones.
        canvas.drawRect(0, h / 3f, w, h * 2 / 3f, barPaint);
        canvas.drawRect(startValue * w, h / 3f, endValue * w, h * 2 / 3f, rangePaint);
        canvas.drawLine(startValue * w, 0, startValue * w, h, handlePaint);
        canvas.drawLine(endValue * w, 0, endValue * w, h, handlePaint);
        canvas.drawLine(playValue * w, 0, playValue * w, h, playPaint);
    }
}
