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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Records from the microphone with android.media.AudioRecord on a background thread. Each stretch
 * (start or resume until pause or stop) of a WAV recording writes its PCM to a slice file of
 * its own, named after the target and numbered so that the names sort in order, in the config's
 * temp folder (next to the target if it has none); what a killed recording leaves there can be
 * joined again. Stop writes the target file from the slices (WAV: 44-byte header + PCM) and
 * deletes them. An MP3 recording streams its PCM to the system's ffmpeg program, which writes each
 * encoded frame into the target as it goes; stop ends its input. Then FINISH is reported and the state goes IDLE. All
 * listeners are called on the main thread.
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
    private File sliceDir;
    private final List<File> slices = new ArrayList<>();
    private volatile Process encoder;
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
        sliceDir = recordConfig.getTempDir() != null ? new File(recordConfig.getTempDir()) : target.getAbsoluteFile().getParentFile();
        sliceDir.mkdirs();
        slices.clear();
        // MP3 is encoded by an outside process here, unlike ZlwAudioRecorder, which encodes with
        // the LAME library it bundles.
        if (recordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
            try {
                // No probing of the raw input and a flush after each packet: each MP3 frame is in
                // the file as soon as it is encoded, so a killed recording keeps what it recorded.
                encoder = new ProcessBuilder("ffmpeg", "-y", "-probesize", "32", "-analyzeduration", "0", "-f", "s16le",
                        "-ar", String.valueOf(recordConfig.getSampleRate()), "-ac", String.valueOf(recordConfig.getChannelCount()),
                        "-i", "pipe:0", "-codec:a", "libmp3lame", "-flush_packets", "1", filePath)
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                fail("Cannot start the MP3 encoder: " + e.getMessage());
                return;
            }
        }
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
        final File segmentFile = encoder != null ? null
                : new File(sliceDir, String.format(Locale.US, "%s-%05d.pcm", new File(resultPath).getName(), slices.size()));
        if (segmentFile != null) {
            slices.add(segmentFile);
        }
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
        try (OutputStream slice = file != null ? new FileOutputStream(file) : null) {
            OutputStream out = slice != null ? slice : encoder.getOutputStream();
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
                out.flush();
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
        File target = new File(resultPath);
        long pcmLength = 0;
        for (File slice : slices) {
            pcmLength += slice.length();
        }
        try {
            if (cfg.getFormat() == RecordConfig.RecordFormat.MP3) {
                endEncoder();
            } else {
                copy(slices, target, wavHeader(cfg, pcmLength));
            }
        } catch (IOException e) {
            fail("Cannot write " + resultPath + ": " + e.getMessage());
            return;
        } finally {
            for (File slice : slices) {
                slice.delete();
            }
        }
        setState(RecordState.FINISH);
        state = RecordState.IDLE;
    }

    private static void copy(List<File> from, File to, byte[] header) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            out.write(header);
            byte[] buffer = new byte[8192];
            for (File slice : from) {
                if (!slice.exists()) {
                    continue;
                }
                try (InputStream in = new FileInputStream(slice)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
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

    /** Ends the encoder's input and waits until it has written the MP3 file. */
    private void endEncoder() throws IOException {
        Process process = encoder;
        encoder = null;
        process.getOutputStream().close();
        try {
            int rc = process.waitFor();
            if (rc != 0) {
                throw new IOException("ffmpeg exited with " + rc);
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
    }

    private void fail(String message) {
        state = RecordState.IDLE;
        Process process = encoder;
        if (process != null) {
            encoder = null;
            process.destroy();
        }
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
