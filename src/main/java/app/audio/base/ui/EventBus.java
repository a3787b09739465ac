/*
 * Build configuration constants for this library module: application and package id, release build
 * type, empty flavor, version code and name, and debugging switched off.
 */
package app.audio.base.ui;

public final class EventBus {
    public static final String APPLICATION_ID = "com.example.voice2textbaselibrary";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.example.voice2textbaselibrary";
}
