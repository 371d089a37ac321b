package ee.galrazo.app.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ee.galrazo.android.hloutdoor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "liveteam";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "2.0.4";
}
