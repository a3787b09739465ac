/*
 * Answers whether an extension is one of five formats allowed the longer transcription limit,
 * ignoring case; null and every other value give false.
 */
package app.voice.text.base.util.format;

/**
 * Formats the transcription service takes up to three hours of (others: ten minutes).
 */
public class FormatChecker {

    public static boolean supportsLongAudio(String ext) {
        if (ext == null) {
            return false;
        }
        // The extension must come without a leading dot: "mp3" gives true, ".mp3" gives false.
        switch (ext.toLowerCase()) {
            case "wav":
            case "mp3":
            case "flac":
            case "opus":
            case "m4a":
                return true;
            default:
                return false;
        }
    }
}
