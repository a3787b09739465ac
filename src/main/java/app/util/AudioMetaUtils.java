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

    /**
     * Container format name as FFmpeg reports it (e.g. "mp3", "wav"); "" when unreadable.
     */
    public static String getFormat(String path) {
        MediaInformation info = FFmpeg.getMediaInformation(path);
        return info == null || info.getFormat() == null ? "" : info.getFormat();
    }

    /**
     * Sample rate in Hz of the first stream that has one; 0 when unreadable.
     */
    public static long getSampleRate(String path) {
        MediaInformation info = FFmpeg.getMediaInformation(path);
        if (info != null && info.getStreams() != null) {
            for (com.arthenica.mobileffmpeg.StreamInformation stream : info.getStreams()) {
                if (stream.getSampleRate() != null) {
                    return stream.getSampleRate();
                }
            }
        }
        return 0;
    }

    /**
     * Overall bit rate in kbit/s; 0 when unreadable.
     */
    public static int getBitrate(String path) {
        MediaInformation info = FFmpeg.getMediaInformation(path);
        return info == null || info.getBitrate() == null ? 0 : (int) (info.getBitrate() / 1000);
    }
}
