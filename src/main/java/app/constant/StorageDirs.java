/*
 * Each name is a single path segment with no separator, so a caller must join it to a base
 * directory.
 */
package app.constant;

/**
 * Names of the app-specific external directories that StoragePaths resolves.
 */
public class StorageDirs {
    public static final String DIR_AUDIO = "audio";
    public static final String DIR_TEMP = "temp";
    public static final String DIR_RECORD = "record";
    public static final String DIR_MUSIC = "music";
    public static final String DIR_CACHE = "cache";
}
