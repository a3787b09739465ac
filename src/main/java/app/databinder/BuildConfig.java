package app.databinder;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.chad.library";
  @Deprecated
  public static final String APPLICATION_ID = "com.chad.library";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_CODE = "";
  public static final int VERSION_NAME = 3;
  public static final String DEFAULT_FLAVOR = "unspecified";
}
