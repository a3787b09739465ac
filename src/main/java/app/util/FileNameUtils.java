package app.util;

/**
 * Older name of the file-name helpers in {@link StringUtils} (getFileName, getExtension,
 * removeExtension, isEmpty).
 */
public class FileNameUtils extends StringUtils {
}
