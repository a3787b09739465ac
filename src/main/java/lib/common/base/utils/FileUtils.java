/*
 * Static path helpers: isFile forwards to the library check, and toRealPath resolves a path to its
 * canonical form.
 */
package lib.common.base.utils;

import java.io.File;
import java.io.IOException;

/**
 * File-path checks for the local audio scan.
 */
public class FileUtils {

    public static boolean isFile(String path) {
        return com.blankj.utilcode.util.FileUtils.isFile(path);
    }

    /**
     * The canonical form of path (symbolic links such as /sdcard resolved); path itself when it
     * cannot be resolved.
     */
    public static String toRealPath(String path) {
        try {
            // getCanonicalPath also removes "." and ".." segments, so /a/./b/../c becomes /a/c and
            // two spellings of one file compare equal.
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return path;
        }
    }
}
