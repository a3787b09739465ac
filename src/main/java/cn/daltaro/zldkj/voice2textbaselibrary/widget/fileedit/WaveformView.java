/*
 * Holds a decoded SoundFile, per-frame heights scaled to 0..1, an index into ZOOMS, and the
 * selection start, end, scroll offset and playback line, all as positions. Call setSoundFile and
 * then recomputeHeights before anything can draw; onDraw paints one vertical line per visible
 * pixel column from offset onward and then calls onLayoutChanged. Changing zoom rescales the
 * stored positions so they keep their times, while setSelection and setPlayback only store values
 * and need an invalidate to show.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;

/**
 * Draws a SoundFile's waveform, one column per position, with the selection between start and
 * end highlighted and the playback position as a line. Positions are pixels at the current zoom
 * (ZOOMS pixels per 20 ms frame); the conversions below turn them into times and back. Touches,
 * flings and pinches go to the Listener.
 */
public class WaveformView extends View {

    public interface Listener {
        /** A finger went down at x. */
        void onScrollStartFloat(float x);

        /** The finger moved to x. */
        void onScroll(float x);

        /** The finger went up. */
        void onScrollEnd();

        /** A fling with this horizontal velocity. */
        void onScrollStart(float velocity);

        /** Called after every draw. */
        void onLayoutChanged();

        /** Pinched together: the screen zooms out. */
        void onZoom();

        /** Pinched apart: the screen zooms in (reload). */
        void onWaveformLoaded();
    }

    /**
     * Pixels per 20 ms frame at each level; the default level 2 is one pixel per frame.
     */
    private static final double[] ZOOMS = {0.25, 0.5, 1, 2, 4};

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Span at the last zoom step; each step resets it, so one long pinch can pass through several
     * levels.
     */
    private float scaleSpan;
    private Listener listener;
    private SoundFile soundFile;
    private double[] heights;
    private boolean initialized;
    private int zoomLevel = 2;
    private int start;
    private int end;
    private int offset;
    private int playback = -1;
    private float density = 1f;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#3A7BF6"));
        unselectedPaint.setColor(Color.parseColor("#B0B0B0"));
        playbackPaint.setColor(Color.parseColor("#FF8A00"));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling claims the ACTION_UP, so onTouchEvent skips onScrollEnd for that touch
                // and the listener gets this velocity instead.
                listener.onScrollStart(velocityX);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaleSpan = detector.getCurrentSpan();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float span = detector.getCurrentSpan();
                // A 40 px change in finger span is one zoom step: moving apart calls
                // onWaveformLoaded to zoom in, moving together calls onZoom to zoom out.
                if (span - scaleSpan > 40) {
                    listener.onWaveformLoaded();
                    scaleSpan = span;
                } else if (span - scaleSpan < -40) {
                    listener.onZoom();
                    scaleSpan = span;
                }
                return false;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        // Clearing initialized stops onDraw from painting old heights until recomputeHeights runs
        // for the new file.
        heights = null;
        initialized = false;
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Scales the frame gains to 0..1 of the view's half height; density sizes the margins.
     */
    public void recomputeHeights(float density) {
        this.density = density;
        int[] gains = soundFile.getFrameGains();
        // Starting at 1 keeps an all-silent file from dividing by zero; every height is then 0.
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        heights = new double[gains.length];
        for (int i = 0; i < gains.length; i++) {
            heights[i] = gains[i] / (double) max;
        }
        initialized = true;
    }

    /** Positions across the whole file at the current zoom. */
    public int getFrameCount() {
        // 500 frames give 2000 positions at level 4 and 125 at level 0.
        return soundFile == null ? 0 : (int) (soundFile.getNumFrames() * ZOOMS[zoomLevel]);
    }

    private double secondsPerPosition() {
        // 44100 Hz with 882 samples per frame gives 0.02 s per position at level 2 and 0.005 s at
        // level 4.
        return soundFile.getSamplesPerFrame() / (soundFile.getSampleRate() * ZOOMS[zoomLevel]);
    }

    /** Position to milliseconds. */
    public int framesToPixels(int position) {
        // Adding 0.5 rounds to the nearest millisecond: position 50 at 0.02 s per position is 1000
        // ms.
        return (int) (position * secondsPerPosition() * 1000 + 0.5);
    }

    /** Position to seconds. */
    public double framesToSeconds(int position) {
        return position * secondsPerPosition();
    }

    /** Seconds to position. */
    public int pixelsToFrames(double seconds) {
        // Adding 0.5 rounds to the nearest position: 0.5 s at 0.02 s per position gives 25.
        return (int) (seconds / secondsPerPosition() + 0.5);
    }

    /** Milliseconds to position. */
    public int pixelsToFramesFromTime(int ms) {
        return (int) (ms / 1000.0 / secondsPerPosition() + 0.5);
    }

    /**
     * Stores positions at the current zoom without redrawing; the caller must invalidate.
     */
    public void setSelection(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    /** The position of the playback line; -1 hides it. */
    public void setPlayback(int position) {
        playback = position;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    /** Zooms in one step, keeping the selection and the view's centre on the same times. */
    public void reload() {
        if (zoomLevel < ZOOMS.length - 1) {
            setZoomLevel(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (zoomLevel > 0) {
            setZoomLevel(zoomLevel - 1);
        }
    }

    private void setZoomLevel(int level) {
        // The ratio must be taken before zoomLevel changes, because getFrameCount in the clamps
        // below already uses the new level.
        double ratio = ZOOMS[level] / ZOOMS[zoomLevel];
        // Measured width is 0 before layout, and then the left edge rather than the centre keeps
        // its time.
        int half = getMeasuredWidth() / 2;
        zoomLevel = level;
        start = Math.min((int) (start * ratio), getFrameCount());
        end = Math.min((int) (end * ratio), getFrameCount());
        // Scales the position at the view's middle, not the left edge, so the centre keeps its
        // time: half 500, offset 1000 and ratio 2 give 2500, moving centre 1500 to 3000. Negative
        // results clamp to 0.
        offset = Math.max(0, (int) ((offset + half) * ratio) - half);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event; while a pinch is in progress the gesture detector
        // and the scroll callbacks are skipped.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onScrollStartFloat(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onScroll(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onScrollEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until recomputeHeights has run for the current file.
        if (!initialized) {
            return;
        }
        int height = getMeasuredHeight();
        int center = height / 2;
        int count = getFrameCount();
        // Stops at the view's width or at the end of the file, whichever comes first.
        for (int x = 0; x < getMeasuredWidth() && offset + x < count; x++) {
            int position = offset + x;
            // Dividing the position by the zoom gives its frame: at level 4 positions 0 to 3 share
            // frame 0, at level 0 position 1 reads frame 4. The min guards the last index, and 2
            // dp stays free at top and bottom.
            int h = (int) (heights[Math.min(heights.length - 1, (int) (position / ZOOMS[zoomLevel]))] * (center - 2 * density));
            // The extra pixel keeps a silent frame visible as a one-pixel line; the selection
            // covers start inclusive to end exclusive.
            canvas.drawLine(x, center - h, x, center + 1 + h, position >= start && position < end ? selectedPaint : unselectedPaint);
            // The playback line is drawn only when its position falls on a visible column.
            if (position == playback) {
                canvas.drawLine(x, 0, x, height, playbackPaint);
            }
        }
        if (listener != null) {
            listener.onLayoutChanged();
        }
    }
}
