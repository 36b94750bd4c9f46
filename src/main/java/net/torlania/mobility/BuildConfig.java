package net.torlania.mobility;

public final class BuildConfig {

   public static final boolean DEBUG = false;
   public static final String APPLICATION_ID = "net.torlania.mobility";
   public static final String BUILD_TYPE = "release";
   public static final int VERSION_CODE = 1151012;
   public static final String VERSION_NAME = "1.16.2";
}
