/*
 * Answers simple questions about local files for the audio features, mostly by delegating to
 * utilcode's FileUtils. Durations are read through MediaMetadataRetriever. The audio test adds an
 * extension check on top of the non-empty-file check. PCM merging joins raw bytes with no header
 * handling, so the slices must already share one sample format.
 */
package app.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Checks on local audio files: existence, size, whether a path names a usable audio file, and
 * joining raw PCM slices.
 */
public class AudioFileChecker {

    /**
     * Extensions the app imports, records and converts to.
     */
    public static final List<String> AUDIO_EXTENSIONS = Arrays.asList(
            "mp3", "wav", "aac", "m4a", "amr", "flac", "opus", "wma", "ogg");

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    /**
     * Identical to exists.
     */
    public static boolean isFileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    /**
     * Size in bytes; -1 when the path is not a file.
     */
    public static long getFileSize(String path) {
        return FileUtils.getLength(path);
    }

    /**
     * A regular file with content, as left behind by a finished conversion.
     */
    public static boolean isValid(String path) {
        // FileUtils.isFile fails for folders and missing paths, and the length test also rejects
        // zero-byte files.
        return FileUtils.isFile(path) && new File(path).length() > 0;
    }

    /**
     * A non-empty file whose extension is one of {@link #AUDIO_EXTENSIONS}.
     */
    public static boolean isAudioFile(String path) {
        if (!isValid(path)) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, so a dotted folder name is not read as an
        // extension. For example, "/rec/a.MP3" gives "mp3" and passes, while "/a.b/c" and "song"
        // fail.
        return dot > path.lastIndexOf('/') && AUDIO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase());
    }

    public static boolean isAudio(String path) {
        return isAudioFile(path);
    }

    public static boolean isValidDir(File dir) {
        return dir != null && dir.isDirectory();
    }

    /**
     * Appends the PCM files in list order into out, replacing out. False when a source is missing
     * or writing fails.
     */
    public static boolean mergePcmFiles(File out, List<String> pcmPaths) {
        File parent = out.getParentFile();
        // A missing parent folder is created first; if that fails, false is returned before out is
        // opened.
        if (parent != null && !FileUtils.createOrExistsDir(parent)) {
            return false;
        }
        byte[] buffer = new byte[8192];
        // Opening out truncates it, so a failure partway through leaves a partial file rather than
        // the old content.
        try (OutputStream os = new FileOutputStream(out)) {
            for (String path : pcmPaths) {
                // A missing source throws FileNotFoundException, which is an IOException, so the
                // loop stops there and the method returns false.
                try (InputStream is = new FileInputStream(path)) {
                    int n;
                    while ((n = is.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Duration in ms read from the media metadata; 0 when it cannot be read.
     */
    public static int getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return parseDuration(retriever);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    public static int getDuration(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return parseDuration(retriever);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * Reads the duration key as text; a missing key gives 0.
     */
    private static int parseDuration(MediaMetadataRetriever retriever) {
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Integer.parseInt(duration);
    }

    /**
     * Any exception from release is dropped, so cleanup in the callers' finally blocks cannot
     * replace the duration being returned.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
