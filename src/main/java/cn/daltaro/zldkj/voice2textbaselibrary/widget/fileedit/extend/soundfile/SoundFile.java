/*
 * create checks the extension, then decode feeds the first audio track through MediaExtractor into
 * a MediaCodec decoder, gathers all output as one PCM byte array and hands it to setPcm. setPcm
 * wraps the bytes as little-endian shorts and reduces each frame of sampleRate/50 samples per
 * channel to its loudest absolute value, which WaveformView scales into heights. The whole file is
 * held in memory, and decoding runs on the calling thread until it ends.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * An audio file decoded for the waveform editor: interleaved 16-bit samples and one gain per
 * frame of 20 ms. Compressed formats are decoded with MediaExtractor and MediaCodec.
 */
public class SoundFile {

    public interface ProgressListener {
        /**
         * fractionComplete runs from 0 to 1; returning false stops reading.
         */
        boolean onProgress(double fractionComplete);
    }

    private static final List<String> EXTENSIONS = Arrays.asList(
            "mp3", "wav", "aac", "m4a", "amr", "3gp", "3gpp", "ogg", "flac", "opus");

    protected String format;
    protected int sampleRate;
    protected int channels;
    protected int numSamples;
    protected ShortBuffer samples;
    protected int samplesPerFrame;
    protected int[] frameGains;

    /**
     * Null when the extension is not an audio format the editor reads.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        // Lower-cased so MP3 and mp3 both match; with no dot the whole path is taken, and the
        // check below returns null.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (path.lastIndexOf('.') < 0 || !EXTENSIONS.contains(extension)) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.format = extension;
        soundFile.decode(path, listener);
        return soundFile;
    }

    private void decode(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat trackFormat = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            // Takes the first track whose MIME type is audio; any later audio tracks are ignored.
            if (f.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                trackFormat = f;
                break;
            }
        }
        if (trackFormat == null) {
            extractor.release();
            throw new IOException("No audio track in " + path);
        }
        sampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channels = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // 0 when the container gives no duration, and then progress is never reported.
        long durationUs = trackFormat.containsKey(MediaFormat.KEY_DURATION) ? trackFormat.getLong(MediaFormat.KEY_DURATION) : 0;

        MediaCodec codec = MediaCodec.createDecoderByType(trackFormat.getString(MediaFormat.KEY_MIME));
        codec.configure(trackFormat, null, null, 0);
        codec.start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean outputDone = false;
        while (!outputDone) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    // A negative size means the extractor has no more samples, so an empty
                    // end-of-stream buffer is queued once.
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        long time = extractor.getSampleTime();
                        codec.queueInputBuffer(in, 0, size, time, 0);
                        extractor.advance();
                        if (listener != null && durationUs > 0 && !listener.onProgress(Math.min(1.0, time / (double) durationUs))) {
                            // Leaving the loop still stops and releases the codec below, and the
                            // PCM decoded so far becomes the samples.
                            break;
                        }
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, 10000);
            if (out >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(out);
                // Copies exactly info.size bytes from info.offset before the buffer goes back to
                // the codec, which may reuse it.
                byte[] chunk = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(chunk);
                pcm.write(chunk, 0, chunk.length);
                codec.releaseOutputBuffer(out, false);
                // Decoding ends only when an output buffer carries the end-of-stream flag, after
                // the input flag has passed through the decoder.
                outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            } else if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The decoder's output may differ from the container's rate or channel count, so
                // the values it reports replace them.
                sampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            }
        }
        codec.stop();
        codec.release();
        extractor.release();
        setPcm(pcm.toByteArray(), pcm.size());
    }

    /**
     * Takes little-endian 16-bit interleaved samples and computes the frame gains (the loudest
     * sample of each frame).
     */
    protected void setPcm(byte[] pcm, int length) {
        // An odd trailing byte is dropped; slice starts the view at 0, and the order must be set
        // before asShortBuffer, which takes it at creation.
        samples = ByteBuffer.wrap(pcm, 0, length - length % 2).slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        numSamples = samples.capacity() / Math.max(1, channels);
        // Fifty frames a second: 44100 Hz gives 882 samples per frame, and below 50 Hz it falls
        // back to 1.
        samplesPerFrame = Math.max(1, sampleRate / 50);
        // Rounds up so a short last frame still gets a slot: 44100 samples at 882 per frame give
        // 50 frames, 44101 give 51.
        frameGains = new int[(numSamples + samplesPerFrame - 1) / samplesPerFrame];
        for (int i = 0; i < numSamples * channels; i++) {
            // Index i is interleaved, so dividing by channels first gives the sample's time and
            // then its frame.
            int frame = i / channels / samplesPerFrame;
            // abs of -32768 is 32768 as an int, so gains range from 0 to 32768.
            frameGains[frame] = Math.max(frameGains[frame], Math.abs(samples.get(i)));
        }
    }

    public String getFormat() {
        return format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /** Samples per channel. */
    public int getNumSamples() {
        return numSamples;
    }

    public ShortBuffer getSamples() {
        // A duplicate shares the samples but has its own position and limit, so readers cannot
        // move this buffer's position.
        return samples.duplicate();
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }
}
