// Stand-in for Nier-Visualizer (me.bogerchan.niervisualizer), not served by any registry: only the members this app calls.
package me.bogerchan.niervisualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import me.bogerchan.niervisualizer.renderer.IRenderer;

/**
 * Captures the wave form and FFT of an audio session with android.media.audiofx.Visualizer and
 * draws every captured frame on a SurfaceView with the given renderers.
 */
public class NierVisualizerManager {

    private static final int SUCCESS = 0;
    private static final int ERROR = -1;

    private Visualizer visualizer;
    private SurfaceView surfaceView;
    private IRenderer[] renderers;

    /** Binds to the audio session; returns 0 on success, -1 if the Visualizer cannot be made. */
    public int init(int audioSession) {
        release();
        try {
            visualizer = new Visualizer(audioSession);
            visualizer.setEnabled(false);
            int[] range = Visualizer.getCaptureSizeRange();
            visualizer.setCaptureSize(range[1]);
            return SUCCESS;
        } catch (RuntimeException e) {
            visualizer = null;
            return ERROR;
        }
    }

    /** Starts capturing and drawing on the view; init must have succeeded first. */
    public void start(SurfaceView view, IRenderer[] newRenderers) {
        if (visualizer == null) {
            return;
        }
        stopRenderers();
        surfaceView = view;
        renderers = newRenderers;
        int captureSize = visualizer.getCaptureSize();
        boolean wave = false;
        boolean fft = false;
        for (IRenderer renderer : renderers) {
            renderer.onStart(captureSize);
            wave |= renderer.getInputDataType() == IRenderer.DataType.WAVE;
            fft |= renderer.getInputDataType() == IRenderer.DataType.FFT;
        }
        visualizer.setEnabled(false);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                draw(IRenderer.DataType.WAVE, waveform);
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                draw(IRenderer.DataType.FFT, fft);
            }
        }, Visualizer.getMaxCaptureRate() / 2, wave, fft);
        visualizer.setEnabled(true);
    }

    /** Stops capturing and frees the Visualizer. */
    public void release() {
        stopRenderers();
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.setDataCaptureListener(null, 0, false, false);
            visualizer.release();
            visualizer = null;
        }
        surfaceView = null;
    }

    private void stopRenderers() {
        if (renderers != null) {
            for (IRenderer renderer : renderers) {
                renderer.onStop();
            }
            renderers = null;
        }
    }

    private void draw(IRenderer.DataType type, byte[] data) {
        SurfaceView view = surfaceView;
        IRenderer[] list = renderers;
        if (view == null || list == null || data == null) {
            return;
        }
        SurfaceHolder holder = view.getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Rect area = new Rect(0, 0, view.getWidth(), view.getHeight());
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (IRenderer renderer : list) {
                if (renderer.getInputDataType() == type) {
                    renderer.calculate(area, data);
                }
                renderer.render(canvas);
            }
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
