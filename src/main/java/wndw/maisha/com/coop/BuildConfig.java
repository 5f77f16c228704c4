package wndw.maisha.com.coop;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final String APPLICATION_ID = "wndw.maisha.com.coop";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 147;
  public static final String VERSION_NAME = "1.1.45";
}
