/*
 * Static checks that read PlayManager's state and hold nothing of their own.
 */
package app.core.kit.lib.util.player;

import app.player.binding.PlayManager;
import app.util.AudioFileChecker;

/**
 * The state of the app's music player service (PlayManager holds the connection to it).
 */
public class PlayerHelper {

    public static boolean isReady() {
        return PlayManager.isBound();
    }

    public static boolean isPlaying() {
        return PlayManager.isPlaying();
    }

    /**
     * The current track's file is gone, the case the service itself skips as a playback error.
     */
    public static boolean hasError() {
        String path = PlayManager.getCurrentPath();
        // A null path means there is no current track, and that counts as no error; only a set
        // path whose file is missing returns true.
        return path != null && !AudioFileChecker.isFileExists(path);
    }
}
