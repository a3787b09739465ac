/*
 * Thin static forwarders that hold no state. Each one makes a single library call and returns its
 * result unchanged.
 */
package lib.common.utils.file;

/**
 * File operations under the names the audio-list presenter uses; blankj's FileUtils does the work.
 */
public class FileUtils {

    public static long getFileSize(String path) {
        return com.blankj.utilcode.util.FileUtils.getLength(path);
    }

    public static boolean isExist(String path) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(path);
    }

    /**
     * createOrExistsDir reports true when the directory already exists as well as when it was
     * created.
     */
    public static boolean mkdirs(String dir) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dir);
    }

    public static boolean copyFile(String src, String dest) {
        return com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    /**
     * The result is the library's answer and is not checked here, so callers decide what a failed
     * delete means.
     */
    public static boolean deleteFile(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }
}
