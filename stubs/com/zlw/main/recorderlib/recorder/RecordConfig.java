// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), not served by any registry: only the members this app calls.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

import java.io.Serializable;

/** Output format and sample rate of a recording; recordings are mono, 16-bit PCM. */
public class RecordConfig implements Serializable {

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    private String tempDir;
    /**
     * Channel and encoding are fixed to mono 16-bit here, unlike ZlwAudioRecorder's RecordConfig,
     * which lets the caller set both.
     */
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordConfig() {
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /** The folder that holds the PCM slices of the recording until it is finished. */
    public RecordConfig setTempDir(String tempDir) {
        this.tempDir = tempDir;
        return this;
    }

    public String getTempDir() {
        return tempDir;
    }

    /** Number of channels: 1 for mono, 2 for stereo. */
    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    /** Bits per sample: 8 or 16. */
    public int getEncoding() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    int getChannelConfig() {
        return channelConfig;
    }

    int getEncodingConfig() {
        return encodingConfig;
    }

    public enum RecordFormat {
        MP3, WAV
    }
}
