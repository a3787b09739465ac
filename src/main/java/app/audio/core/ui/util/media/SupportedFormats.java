/*
 * Checks a name's extension against the shared list of audio extensions.
 */
package app.audio.core.ui.util.media;

import app.util.AudioFileChecker;

/**
 * Audio formats the app can import.
 */
public class SupportedFormats {

    /**
     * Takes an extension ("mp3") or a file name or path ("/a/b.MP3"); case is ignored.
     */
    public static boolean isSupported(String extOrPath) {
        if (extOrPath == null) {
            return false;
        }
        // With no dot the index is 0, so the whole string counts as the extension: mp3 stays mp3,
        // and /a/b.MP3 becomes MP3, then mp3.
        String ext = extOrPath.substring(extOrPath.lastIndexOf('.') + 1);
        return AudioFileChecker.AUDIO_EXTENSIONS.contains(ext.toLowerCase());
    }
}
