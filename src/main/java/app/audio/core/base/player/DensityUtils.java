/*
 * Wraps a single MediaPlayer whose listeners are this object and tracks readiness in ready.
 * setSource resets the player and prepares it asynchronously; onPrepared sets ready, starts
 * playback at the stored speed and posts MSG_PLAY_STATE. Completion, errors and buffering each
 * post their message to the handler. Every control checks ready first, so calls made before
 * preparation finishes are ignored or return 0. setCallback must be called before setSource, since
 * the listeners post to handler without a null check.
 */
package app.audio.core.base.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;

import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

/**
 * MusicPlayerService's audio engine around one MediaPlayer. setSource prepares a file and starts it
 * once prepared; the service's handler is told about start (MSG_PLAY_STATE), the end of a track
 * (MSG_RETRY), a failure (MSG_RETRY_LOAD) and buffering (MSG_LOADING).
 */
public class DensityUtils implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    public final MediaPlayer player = new MediaPlayer();
    public Handler handler;
    public boolean ready = false;
    public float speed = 1.0f;

    public DensityUtils(MusicPlayerService service) {
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    public void setCallback(Handler handler) {
        this.handler = handler;
    }

    public void setSource(String path) {
        // ready drops first, so calls made during preparation are no-ops.
        ready = false;
        // reset returns the player to the idle state, which setDataSource requires when a source
        // was set before.
        player.reset();
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            handler.obtainMessage(MusicPlayerService.MSG_RETRY_LOAD, path).sendToTarget();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ready = true;
        // Playback starts on its own once prepared; callers never start it separately.
        play();
        handler.sendEmptyMessage(MusicPlayerService.MSG_PLAY_STATE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.sendEmptyMessage(MusicPlayerService.MSG_RETRY);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ready = false;
        // Here the message obj is the boxed what code, while setSource sends the path string, so
        // the handler must accept both.
        handler.obtainMessage(MusicPlayerService.MSG_RETRY_LOAD, what).sendToTarget();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent goes as a boxed obj, not as arg1.
        handler.obtainMessage(MusicPlayerService.MSG_LOADING, percent).sendToTarget();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isPlaying() {
        // player.isPlaying is called only once the player is prepared.
        return ready && player.isPlaying();
    }

    public void play() {
        if (ready) {
            player.start();
            // Speed is applied again on every start, so a speed set while paused takes effect at
            // the next play.
            applySpeed();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /** Stops the sound; the source stays loaded, so play() goes on from the same place. */
    public void stop() {
        pause();
    }

    public long getPosition() {
        // Returns 0 before preparation, e.g. right after setSource.
        return ready ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return ready ? player.getDuration() : 0;
    }

    public void seekTo(long position) {
        if (ready) {
            // The position is narrowed to int milliseconds.
            player.seekTo((int) position);
        }
    }

    public void setVolume(float volume) {
        // The same volume goes to both channels; MediaPlayer expects values from 0.0 to 1.0.
        player.setVolume(volume, volume);
    }

    /** Playback speed factor, e.g. 1.5f; kept for later tracks and applied while playing. */
    public void setSpeed(float speed) {
        this.speed = speed;
        // While paused only the field changes, and play() applies it later.
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Below API 23 the speed is never applied and playback stays at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public void release() {
        // With ready false, every getter returns 0 and play, pause and seekTo do nothing after
        // release.
        ready = false;
        player.release();
    }
}
