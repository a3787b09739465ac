/*
 * File helpers for the rest of the app: guessing a MIME type from a path's extension or from media
 * metadata, and sharing a file through the system chooser. The remaining methods pass straight
 * through to AudioFileChecker, the utilcode FileUtils and StringUtils. getMimeType relies on
 * StringUtils.getExtension, and shareFile uses getMimeType to type its intent. The application
 * context comes from app.audio.base.ui.BasePresenter.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import app.audio.base.ui.BasePresenter;

public class FileUtils {
    /**
     * 根据文件名extension得到系统定义的文件扩展名类型
     *
     * @param path 文件路径
     * @return mime_type
     */
    public static String getMimeType(String path) {
        String type = "*/*";
        // getExtension gives the text after the last dot, or aac when there is none, so only an
        // empty path takes the early return. For example, song.MP3 gives MP3, which is lowercased
        // to mp3 before the lookup.
        String ext = StringUtils.getExtension(path);
        if (TextUtils.isEmpty(ext)) return type;
        ext = ext.toLowerCase();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(ext);
        return type;
    }

    public static void shareFile(Context context, String filePath) {
        File file = new File(filePath);
        // A path that does not exist makes the call do nothing.
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // From Android 7.0 the stream is a content URI built by the FileProvider under the
            // package name plus .fileprovider. That authority must match the provider declared in
            // the manifest, or getUriForFile fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri authority = FileProvider.getUriForFile(context,
                        BasePresenter.getContext().getPackageName() + ".fileprovider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, authority);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            shareIntent.setType(getMimeType(file.getAbsolutePath()));
            // NEW_TASK lets the chooser start from a non-activity context. The read grant lets the
            // receiving app open the content URI.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
        }
    }

    public static String getMediaMimeType(String paramString) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String mimeType = "*/*";
        try {
            if (paramString != null) {
                mediaMetadataRetriever.setDataSource(paramString);
                mimeType = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }
        } catch (RuntimeException e) {
        }
        return mimeType;
    }

    // File checks and copies under the names the edit screens and presenters call.

    /** A regular file with content. */
    public static boolean isValid(String path) {
        return AudioFileChecker.isValid(path);
    }

    /** A non-empty file with an audio extension. */
    public static boolean isValidAudioFile(String path) {
        return AudioFileChecker.isAudioFile(path);
    }

    public static long getFileSize(String path) {
        return AudioFileChecker.getFileSize(path);
    }

    public static boolean copyFile(String src, String dest) {
        return com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    public static boolean deleteFile(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }

    /** Asks the media scanner to index the directory. */
    public static void refreshMediaDir(String dir) {
        BasePresenter.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dir))));
    }

    public static String getFileName(String path) {
        // Returns the part after the last slash, or the whole path when there is no slash.
        return StringUtils.getFileName(path);
    }
}
