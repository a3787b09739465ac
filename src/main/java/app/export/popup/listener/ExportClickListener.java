/*
 * The path is built once, at class load, from PathUtils.EXTERNAL_ROOT; its trailing slash lets
 * callers append a file name directly.
 */
package app.export.popup.listener;

import android.os.Environment;

import app.util.PathUtils;

/**
 * Where "export" and "share" copy a file: a public folder under Music, ending in a separator. On
 * Android 10+ the copy goes through MediaStore, which only accepts public folders like this one.
 */
public class ExportClickListener {
    public static final String LISTENER = PathUtils.EXTERNAL_ROOT + Environment.DIRECTORY_MUSIC + "/speechtotext/";
}
