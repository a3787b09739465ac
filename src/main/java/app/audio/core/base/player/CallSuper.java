/*
 * Owns a MediaSession for MusicPlayerService and bridges it both ways. Incoming commands for play,
 * pause, skip, seek and stop run on the given handler's thread and go to the binder's matching
 * methods, with RemoteException ignored. Outgoing, setSong publishes title and duration, and
 * update publishes play state, position and supported actions. The session shows only what was
 * last set, so the service must call update after every state change. The session is active from
 * construction until release.
 */
package app.audio.core.base.player;

import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.RemoteException;

import app.player.BaseMvpActivity2;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

/**
 * The player's media session: media buttons and system controls reach the service through its
 * binder; the session shows the current song and the play state.
 */
public class CallSuper {

    public final BaseMvpActivity2 binder;
    public final MusicPlayerService service;
    public final MediaSession mediaSession;

    public CallSuper(BaseMvpActivity2 binder, MusicPlayerService service, Handler handler) {
        this.binder = binder;
        this.service = service;
        // The tag string only labels the session for debugging.
        mediaSession = new MediaSession(service, "MusicPlayerService");
        // Passing the handler makes every callback below run on its thread.
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                try {
                    binder.play();
                } catch (RemoteException ignored) {
                }
            }

            @Override
            public void onPause() {
                try {
                    binder.pause();
                } catch (RemoteException ignored) {
                }
            }

            @Override
            public void onSkipToNext() {
                try {
                    binder.next();
                } catch (RemoteException ignored) {
                }
            }

            @Override
            public void onSkipToPrevious() {
                try {
                    binder.previous();
                } catch (RemoteException ignored) {
                }
            }

            @Override
            public void onSeekTo(long pos) {
                try {
                    // The position is narrowed to int milliseconds; values past Integer.MAX_VALUE,
                    // about 24.8 days, would wrap.
                    binder.seekTo((int) pos);
                } catch (RemoteException ignored) {
                }
            }

            @Override
            public void onStop() {
                try {
                    binder.stop();
                } catch (RemoteException ignored) {
                }
            }
        }, handler);
        // Active from the start so media buttons reach this session at once.
        mediaSession.setActive(true);
    }

    /**
     * Returns the session token, not the session; notifications and controllers connect through
     * it.
     */
    public MediaSession.Token getMediaSession() {
        return mediaSession.getSessionToken();
    }

    public void setSong(PlayQueueAudioBean song) {
        // song must not be null, as its getters are called directly; only title and duration are
        // set.
        mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, song.getTitle())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, song.getDuration())
                .build());
    }

    public void update() {
        // Every state that is not playing is shown as paused, including one that was never
        // prepared.
        int state = service.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        // The position is read once here and the speed is reported as 1.0 whatever the engine's
        // speed, so controllers that advance the position from it drift when the engine runs
        // faster or slower.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_STOP)
                .setState(state, service.getPosition(), 1.0f)
                .build());
    }

    /**
     * The session is deactivated before release and cannot be used afterwards.
     */
    public void release() {
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
