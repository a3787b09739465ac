/*
 * Streams a SoundFile's 16-bit samples into a streaming AudioTrack from a worker thread and
 * converts between milliseconds and frames. start either resumes a paused track or flushes the
 * track and launches a thread that copies samples from playbackStart to the end. stop ends both
 * the thread and the track. seekTo stops, moves playbackStart and the end marker, then restarts if
 * the track was playing. Reaching the marker stops playback and calls the completion listener.
 */
package base.lib.core.ui.audio.player.track;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ShortBuffer;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;

/**
 * Plays the decoded samples of a SoundFile through an AudioTrack; positions are in milliseconds.
 */
public class AudioPlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * Shared with the SoundFile; the play thread reads through a duplicate, so playback does not
     * move this buffer's position.
     */
    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    /**
     * Counted in frames, one sample per channel; buffer indices are frames times channels.
     */
    private final int numSamples;
    private final AudioTrack track;
    private final short[] buffer;
    /**
     * Volatile because stop clears it on another thread while the play loop reads it.
     */
    private volatile boolean keepPlaying;
    private Thread playThread;
    /**
     * The frame the current run starts from; seekTo sets it.
     */
    private int playbackStart;
    private OnCompletionListener listener;

    public AudioPlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // Example: 44100 Hz stereo gives 44100 * 2 / 5 * 2 = 35280 bytes, a fifth of a second of
        // 16-bit audio, used unless the device minimum is larger.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate * channels / 5 * 2);
        // The byte size halved gives the count of 16-bit shorts.
        buffer = new short[bufferSize / 2];
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        // The marker counts frames from the start of the current run, so here it points at the
        // last frame of a run from the beginning; seekTo moves it for other start points.
        track.setNotificationMarkerPosition(numSamples - 1);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack audioTrack) {
                // Stopping first leaves the track stopped, so a start called from the listener
                // launches a fresh run from playbackStart.
                stop();
                if (listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack audioTrack) {
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        // A paused track keeps its queued data and its play thread is still alive, so play alone
        // resumes it.
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            track.play();
            return;
        }
        keepPlaying = true;
        // Flushing drops anything left from an earlier run before new samples are queued.
        track.flush();
        track.play();
        // Start index in shorts: for example, frame 1000 in stereo is index 2000.
        final int from = playbackStart * channels;
        playThread = new Thread(() -> {
            ShortBuffer source = samples.duplicate();
            source.position(from);
            int limit = numSamples * channels;
            while (keepPlaying && source.position() < limit) {
                // The last chunk is cut to what remains before limit, so get never reads past the
                // end.
                int n = Math.min(buffer.length, limit - source.position());
                source.get(buffer, 0, n);
                // This write blocks while the track's buffer is full, which paces the loop to
                // playback speed.
                track.write(buffer, 0, n);
            }
        });
        playThread.start();
    }

    public void pause() {
        if (isPlaying()) {
            track.pause();
        }
    }

    public void stop() {
        if (isPlaying() || track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            // Cleared first so the loop exits once its current write returns.
            keepPlaying = false;
            track.pause();
            track.stop();
            // The thread check keeps stop from joining the current thread, which would never
            // return.
            if (playThread != null && playThread != Thread.currentThread()) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            playThread = null;
            // Flushing after the thread has ended clears any samples its last write queued.
            track.flush();
        }
    }

    public void release() {
        stop();
        track.release();
    }

    public void seekTo(int ms) {
        boolean wasPlaying = isPlaying();
        stop();
        // Example: 1500 ms at 44100 Hz is frame 66150; the result is capped at numSamples.
        playbackStart = Math.min(numSamples, (int) (ms * (double) sampleRate / 1000));
        // The marker is placed relative to the new start so it still lands on the last frame; the
        // minimum of 1 keeps it positive when the seek is at or near the end.
        track.setNotificationMarkerPosition(Math.max(1, numSamples - 1 - playbackStart));
        if (wasPlaying) {
            start();
        }
    }

    public int getCurrentPosition() {
        // Example: playbackStart 66150 plus 22050 played frames at 44100 Hz gives 2000 ms.
        return (int) ((playbackStart + track.getPlaybackHeadPosition()) * 1000.0 / sampleRate);
    }
}
