/*
 * Turns touches and D-pad keys on one handle image into Listener calls, passing raw screen x to
 * the drag callbacks. Keys share a velocity counter that grows on every key-down, repeats
 * included, and resets on key-up, so nudges speed up while a key is held. setListener must come
 * before the first touch: onTouchEvent calls the listener directly, while the focus and key paths
 * skip a null one.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A selection handle over the waveform: drags, focus and arrow keys go to the Listener.
 */
public class MarkerView extends ImageView {

    public interface Listener {
        /** Touched at raw x. */
        void onMarkerDragStart(MarkerView marker, float x);

        /** Dragged to raw x. */
        void onMarkerDrag(MarkerView marker, float x);

        /** Let go. */
        void onMarkerFinished(MarkerView marker);

        void onMarkerFocus(MarkerView marker);

        /** Left key: move left by velocity, which grows while the key repeats. */
        void onMarkerNudge(MarkerView marker, int velocity);

        /** Right key: move right by deltaX. */
        void onMarkerMoved(MarkerView marker, int deltaX);

        /** Centre or enter key. */
        void onMarkerTapped(MarkerView marker);

        /** A key was released. */
        void onDragEnd();
    }

    private Listener listener;
    private int velocity;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so the D-pad can reach the handle and key events arrive here.
        setFocusable(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // Raw x is in screen coordinates, so it does not shift as the handle itself moves
                // under the finger.
                listener.onMarkerDragStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onMarkerDrag(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onMarkerFinished(this);
                break;
        }
        // Returning true for every action claims the gesture, so MOVE and UP keep arriving.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Counts every key-down, auto-repeats included, since the last key-up; step = (int) sqrt(1
        // + velocity / 2), so counts 1, 6 and 16 give steps 1, 2 and 3.
        velocity++;
        int step = (int) Math.sqrt(1 + velocity / 2.0);
        if (listener != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    listener.onMarkerNudge(this, step);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    listener.onMarkerMoved(this, step);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    listener.onMarkerTapped(this);
                    return true;
            }
        }
        // Other keys, or any key when no listener is set, fall through to ImageView's handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key-up resets the acceleration, even one that is not an arrow.
        velocity = 0;
        if (listener != null) {
            listener.onDragEnd();
        }
        return super.onKeyUp(keyCode, event);
    }
}
