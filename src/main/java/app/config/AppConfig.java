/*
 * Build and selection constants; as compile-time constants they are copied into callers, which
 * must be recompiled after any change.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final int MAX_SELECT_COUNT = 10;
  public static final String VERSION_NAME = "2.0.0";
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.luck.picture.lib";
  public static final String PLACEHOLDER = "";
}
