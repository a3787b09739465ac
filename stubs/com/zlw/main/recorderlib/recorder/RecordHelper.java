// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by any registry: only the members this app calls.
package com.zlw.main.recorderlib.recorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records from the microphone with android.media.AudioRecord on a background thread, appending
 * the PCM to a temporary file next to the target. Pause ends the thread; resume starts a new one
 * on the same file. Stop writes the target file: WAV (44-byte header + PCM), PCM as is, or MP3
 * by handing a temporary WAV to the system's ffmpeg program; then reports FINISH and goes IDLE.
 * All listeners are called on the main thread.
 */
public class RecordHelper {

    private static final RecordHelper INSTANCE = new RecordHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener recordStateListener;
    private RecordSoundSizeListener recordSoundSizeListener;
    private RecordDataListener recordDataListener;
    private RecordConfig config;
    private String resultPath;
    private File pcmFile;
    private Thread recordThread;
    // Set by stop(): true if the running record thread writes the file as it ends.
    private volatile boolean finishOnThreadExit;

    private RecordHelper() {
    }

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        recordSoundSizeListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        recordDataListener = listener;
    }

    /** Starts a new recording into filePath; needs the RECORD_AUDIO permission. */
    public synchronized void start(Context context, String filePath, RecordConfig recordConfig) {
        if (state != RecordState.IDLE) {
            notifyError("Recorder is busy: " + state);
            return;
        }
        if (!hasPermission(context)) {
            notifyError("RECORD_AUDIO permission is not granted");
            return;
        }
        config = recordConfig;
        resultPath = filePath;
        File target = new File(filePath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        pcmFile = new File(filePath + ".pcm.tmp");
        pcmFile.delete();
        startThread();
    }

    public synchronized void pause() {
        if (state != RecordState.RECORDING) {
            return;
        }
        setState(RecordState.PAUSE);
    }

    public synchronized void resume(Context context) {
        if (state != RecordState.PAUSE) {
            return;
        }
        if (!hasPermission(context)) {
            notifyError("RECORD_AUDIO permission is not granted");
            return;
        }
        startThread();
    }

    /** Ends the recording and writes the file; FINISH follows once it is written. */
    public synchronized void stop() {
        if (state == RecordState.IDLE || state == RecordState.STOP || state == RecordState.FINISH) {
            return;
        }
        boolean running = state == RecordState.RECORDING;
        finishOnThreadExit = running;
        setState(RecordState.STOP);
        if (!running) {
            // Paused: the record thread is ending or gone, so write the file on a thread of our own.
            final Thread previous = recordThread;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (previous != null) {
                        try {
                            previous.join();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    finish();
                }
            }, "RecordHelper-finish").start();
        }
    }

    private static boolean hasPermission(Context context) {
        return context == null || context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void startThread() {
        Thread previous = recordThread;
        if (previous != null) {
            try {
                // The thread of the previous segment ends within one buffer once paused.
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        setState(RecordState.RECORDING);
        final RecordConfig segmentConfig = config;
        final File segmentFile = pcmFile;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(segmentConfig, segmentFile);
            }
        }, "RecordHelper-record");
        recordThread.start();
    }

    private void record(RecordConfig cfg, File file) {
        int bufferSize = AudioRecord.getMinBufferSize(cfg.getSampleRate(), cfg.getChannelConfig(), cfg.getEncodingConfig());
        if (bufferSize <= 0) {
            fail("Unsupported recording parameters, sample rate " + cfg.getSampleRate());
            return;
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, cfg.getSampleRate(),
                    cfg.getChannelConfig(), cfg.getEncodingConfig(), bufferSize * 2);
        } catch (RuntimeException e) {
            fail("Cannot open the microphone: " + e.getMessage());
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            fail("Cannot open the microphone");
            return;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            long bytesPerSecond = (long) cfg.getSampleRate() * cfg.getChannelCount() * cfg.getEncoding() / 8;
            long startedAt = System.nanoTime();
            long total = 0;
            while (state == RecordState.RECORDING) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("AudioRecord.read returned " + read);
                }
                if (read == 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                total += read;
                // A microphone delivers data in real time; a source that returns at once (as
                // on a test host) is held to that pace.
                long aheadMs = total * 1000 / bytesPerSecond - (System.nanoTime() - startedAt) / 1000000;
                if (aheadMs > 0) {
                    try {
                        Thread.sleep(aheadMs);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                byte[] data = new byte[read];
                System.arraycopy(buffer, 0, data, 0, read);
                notifyData(data, soundSize(data));
            }
        } catch (IOException | RuntimeException e) {
            audioRecord.release();
            fail("Recording failed: " + e.getMessage());
            return;
        }
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
            // Already stopped.
        }
        audioRecord.release();
        if (state == RecordState.STOP && finishOnThreadExit) {
            finish();
        }
    }

    /** Loudness in dB of 16-bit little-endian samples: 10 * log10(mean of squares). */
    private static int soundSize(byte[] data) {
        int samples = data.length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short v = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += v * v;
        }
        double mean = sum / samples;
        return mean < 1 ? 0 : (int) (10 * Math.log10(mean));
    }

    private void finish() {
        RecordConfig cfg = config;
        File pcm = pcmFile;
        File target = new File(resultPath);
        try {
            if (!pcm.exists()) {
                new FileOutputStream(pcm).close();
            }
            switch (cfg.getFormat()) {
                case PCM:
                    copy(pcm, target, null);
                    break;
                case MP3:
                    File wav = new File(resultPath + ".wav.tmp");
                    copy(pcm, wav, wavHeader(cfg, pcm.length()));
                    try {
                        toMp3(wav, target);
                    } finally {
                        wav.delete();
                    }
                    break;
                case WAV:
                default:
                    copy(pcm, target, wavHeader(cfg, pcm.length()));
                    break;
            }
        } catch (IOException e) {
            fail("Cannot write " + resultPath + ": " + e.getMessage());
            return;
        } finally {
            pcm.delete();
        }
        setState(RecordState.FINISH);
        state = RecordState.IDLE;
    }

    private static void copy(File from, File to, byte[] header) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            if (header != null) {
                out.write(header);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static byte[] wavHeader(RecordConfig cfg, long dataLength) {
        int channels = cfg.getChannelCount();
        int bits = cfg.getEncoding();
        int rate = cfg.getSampleRate();
        int byteRate = rate * channels * bits / 8;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataLength));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, rate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bits / 8);
        putShort(h, 34, bits);
        putAscii(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    private static void toMp3(File wav, File mp3) throws IOException {
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error", "-y",
                "-i", wav.getAbsolutePath(), "-codec:a", "libmp3lame", mp3.getAbsolutePath())
                .redirectErrorStream(true).start();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            StringBuilder output = new StringBuilder();
            int n;
            while ((n = in.read(buffer)) != -1) {
                output.append(new String(buffer, 0, n));
            }
            int rc = process.waitFor();
            if (rc != 0) {
                throw new IOException("ffmpeg exited with " + rc + ": " + output.toString().trim());
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
    }

    private void fail(String message) {
        state = RecordState.IDLE;
        notifyError(message);
    }

    private void setState(final RecordState newState) {
        state = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordStateListener != null) {
                    recordStateListener.onStateChange(newState);
                }
            }
        });
    }

    private void notifyError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordStateListener != null) {
                    recordStateListener.onError(message);
                }
            }
        });
    }

    private void notifyData(final byte[] data, final int soundSize) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordSoundSizeListener != null) {
                    recordSoundSizeListener.onSoundSize(soundSize);
                }
                if (recordDataListener != null) {
                    recordDataListener.onData(data);
                }
            }
        });
    }

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
