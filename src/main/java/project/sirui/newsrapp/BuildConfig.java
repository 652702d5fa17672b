package project.sirui.newsrapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "project.sirui.newsrapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "ThreeMobile_1offical";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "2.6.1.0";

  public static final boolean isRelease = true;

  public static final int ENV_TYPE = 2;

  public static final String API_HOST = "https://app.sample-vendor.example:61223/api/M8Droid/";

  public static final String SHARE_URL = "http://app.sample-vendor.example/";

  public static final String API_PARTNERS = "https://partners.api.sample-vendor.example/";
}
