package com.galvitor.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galvitor.android";
  public static final String BUILD_TYPE = "release";
  public static final String ENVIRONMENT = "prod";
  public static final String BRANCH = "main";
  public static final String VERSION_NAME = "2.9.1";
  public static final int VERSION_CODE = 3607;
  public static final Boolean BYPASS_PX = false;
  public static final String BUILD_DATE = "2023-11-09";
}
