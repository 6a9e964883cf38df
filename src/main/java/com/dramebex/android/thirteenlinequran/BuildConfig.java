package com.dramebex.android.thirteenlinequran;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dramebex.android.thirteenlinequran";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.6";
  public static final int VERSION_CODE = 17;
}
