/*
 * Scales a waveform byte frame into line segments across a rectangle and draws them with the peak
 * paint when the frame's mean absolute level beats a decaying earlier level. onStart allocates
 * points, calculate fills it and sets peak, and render draws it.
 */
package visualizer.lib.core.renderer.wave;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import me.bogerchan.niervisualizer.renderer.IRenderer;

import androidx.annotation.NonNull;

/**
 * Draws the waveform as connected line segments and switches to the peak paint
 * whenever the average level rises above the decaying previous level.
 */
public class WaveRenderer implements IRenderer
{

    public boolean animateColor;

    public float[] points;

    public Paint paintNormal;

    public Paint paintPeak;

    public float prevLevel = 0;

    public boolean peak = false;

    public float phase = 0;

    /**
     * Shifts paintNormal to a half-transparent sine-based color and advances phase by 0.03; a
     * Paint passed in by the caller is changed in place.
     */
    private void updateColor()
    {
        int red = (int) Math.floor((Math.sin(phase) + 3) * 128);
        int green = (int) Math.floor((Math.sin(phase + 1) + 1) * 128);
        int blue = (int) Math.floor((Math.sin(phase + 7) + 1) * 128);
        paintNormal.setColor(Color.argb(128, red, green, blue));
        phase += 0.03;
    }

    /**
     * Both paints start anti-aliased cyan with width 5, so peaks look alike unless animateColor
     * recolors paintNormal.
     */
    public WaveRenderer(boolean animateColor)
    {
        paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintNormal.setColor(Color.CYAN);
        paintNormal.setStrokeWidth(5);

        paintPeak = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPeak.setStrokeWidth(5);
        paintPeak.setColor(Color.CYAN);

        this.animateColor = animateColor;
    }

    /**
     * @param normal Paint for non-peak state.
     * @param peak   Paint for peak state.
     */
    public WaveRenderer(Paint normal, Paint peak)
    {
        this(normal, peak, false);
    }

    /**
     * @param normal       Paint for non-peak state.
     * @param peak         Paint for peak state.
     * @param animateColor Animate color? (you may want this if you're using default paints.)
     */
    public WaveRenderer(Paint normal, Paint peak, boolean animateColor)
    {
        paintNormal = normal;
        paintPeak = peak;
        this.animateColor = animateColor;
    }

    @Override
    public void onStart(int captureSize)
    {
        // Four floats (x1, y1, x2, y2) per segment; calculate writes data.length - 1 segments.
        points = new float[(captureSize) * 4];
    }

    @NonNull
    @Override
    public DataType getInputDataType()
    {
        return DataType.WAVE;
    }

    @Override
    public void calculate(@NonNull Rect rect, @NonNull byte[] data)
    {
        if (animateColor)
        {
            updateColor();
        }

        for (int i = 0; i < data.length - 1; i++)
        {
            // Integer division happens first: width 1000 with 5 bytes gives x = 0, 250, 500, 750,
            // 1000.
            float x1 = rect.width() * i / (data.length - 1);
            points[i * 4] = x1;
            // The +128 byte cast puts a stored -128 on the center line; with height 300, byte 0
            // maps to 150 - 100 = 50.
            float y1 = rect.height() / 2 + (byte) (data[i] + 128) * (rect.height() / 3) / 128;
            points[i * 4 + 1] = y1;
            float x2 = rect.width() * (i + 1) / (data.length - 1);
            points[i * 4 + 2] = x2;
            float y2 = rect.height() / 2 + (byte) (data[i + 1] + 128) * (rect.height() / 3) / 128;
            points[i * 4 + 3] = y2;
        }

        float avg = 0;
        // An empty frame gives 0/0 = NaN, which never compares greater, so it counts as no peak.
        for (int i = 0; i < (data.length - 1); ++i) avg += Math.abs(data[i]);
        avg /= (128 * data.length);
        if (avg > prevLevel)
        {
            prevLevel = avg;
            peak = true;
        }
        else
        {
            // A 1% decay per frame, so 0.5 becomes 0.495.
            prevLevel *= 0.99;
            peak = false;
        }
    }

    @Override
    public void render(@NonNull Canvas canvas)
    {
        canvas.drawLines(points, this.peak ? this.paintPeak : this.paintNormal);
    }

    @Override
    public void onStop()
    {
    }
}
