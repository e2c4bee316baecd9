/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.belvofen.webtv.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvofen.webtv.client";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from default config.
  public static final java.util.Date buildTime = new java.util.Date(1765670400000L);
}
