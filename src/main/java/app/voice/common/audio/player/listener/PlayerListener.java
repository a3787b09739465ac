/*
 * A one-method callback that receives the current play position together with the total length.
 */
package app.voice.common.audio.player.listener;

/**
 * Registered with MusicPlayerService.addListener; the service reports the play position about
 * every 200 ms on the main thread.
 */
public interface PlayerListener {
    void onProgressUpdate(long current, long total);
}
