/*
 * Callback set for player lifecycle events: start, buffering progress, stop, completion and
 * preparation.
 */
package app.player.binding.listener;

import android.media.MediaPlayer;

public interface EventBus {
    void onStart();
    void onBufferingUpdate(MediaPlayer mp, int percent);
    void onStop();
    void onCompletion();
    void onPrepared();
}
