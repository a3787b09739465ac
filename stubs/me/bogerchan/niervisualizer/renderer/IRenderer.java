// Stand-in for Nier-Visualizer (me.bogerchan.niervisualizer), not served by any registry: only the members this app calls.
package me.bogerchan.niervisualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws one kind of captured audio data. NierVisualizerManager calls onStart once with the capture
 * size, then for every captured frame calculate followed by render, and onStop on release.
 *
 * The app's visualizer/lib/core/renderer/wave/WaveRenderer overrides these under scrambled names:
 * 老子吃火锅你吃火锅底料(int) = onStart(int captureSize), 对你笑呵呵因为我讲礼貌() = getInputDataType(),
 * 老子吃火锅你吃火锅底料(Rect, byte[]) = calculate(Rect drawArea, byte[] data),
 * 老子吃火锅你吃火锅底料(Canvas) = render(Canvas canvas), 老子吃火锅你吃火锅底料() = onStop().
 */
public interface IRenderer {

    void onStart(int captureSize);

    void onStop();

    DataType getInputDataType();

    void calculate(Rect drawArea, byte[] data);

    void render(Canvas canvas);

    enum DataType {
        WAVE, FFT
    }
}
