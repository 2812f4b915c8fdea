/*
 * Fixed build constants marking a release, non-debug build and naming the upload package.
 */
package build.config;

public final class UploadConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String UPLOAD_PACKAGE = "com.dorrero.upload";
}
