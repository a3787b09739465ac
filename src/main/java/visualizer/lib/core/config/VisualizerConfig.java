/*
 * Fixed constants describing a release build with debugging off, version code 1, version name 1.0
 * and an empty flavor.
 */
package visualizer.lib.core.config;

public final class VisualizerConfig
{

  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE = "me.bogerchan.niervisualizer.core";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "";
}
