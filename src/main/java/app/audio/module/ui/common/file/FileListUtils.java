/*
 * Supplies what the file browser needs per entry: a sort order, a formatted modification time and
 * a FileType chosen from the name's extension.
 */
package app.audio.module.ui.common.file;

import java.io.File;
import java.util.Comparator;

import app.util.AudioFileChecker;
import app.util.StringUtils;
import app.util.TimeFormatter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

/**
 * Ordering, time label and type of the entries the file browser lists.
 */
public class FileListUtils {

    /**
     * Directories first, then by name ignoring case.
     */
    public static final Comparator<File> FILE_ORDER = (a, b) -> {
        // Mixed pair: the directory always sorts first, whatever the names.
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        // Same kind: case is ignored, so "a.mp3" and "A.mp3" compare equal and their order is left
        // to the sort.
        return a.getName().compareToIgnoreCase(b.getName());
    };

    public static String getFileTime(File file) {
        return TimeFormatter.formatDateTime(file.lastModified());
    }

    public static FileType getFileType(File file) {
        if (file.isDirectory()) {
            return FileType.directory;
        }
        // Lower-cased so "SONG.MP3" matches the lower-case names below.
        String ext = StringUtils.getExtension(file.getName()).toLowerCase();
        // Checked before the switch, so an extension in the audio set is always music even if a
        // case below lists it.
        if (AudioFileChecker.AUDIO_EXTENSIONS.contains(ext)) {
            return FileType.music;
        }
        switch (ext) {
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "flv":
                return FileType.video;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return FileType.image;
            case "txt":
                return FileType.txt;
            case "zip": case "rar": case "7z":
                return FileType.zip;
            case "apk":
                return FileType.apk;
            default:
                // Any extension not listed above, including an empty one.
                return FileType.other;
        }
    }
}
