package app.util;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

/**
 * Facts about a media file, read with FFmpeg's probe.
 */
public class AudioMetaUtils {

    /**
     * Whole seconds of playing time; 0 when the file cannot be read.
     */
    public static int getDuration(String path) {
        MediaInformation info = FFmpeg.getMediaInformation(path);
        if (info == null || info.getDuration() == null) {
            return 0;
        }
        return (int) (info.getDuration() / 1000);
    }
}
