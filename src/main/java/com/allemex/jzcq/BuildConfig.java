package com.allemex.jzcq;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.allemex.jzcq";
  public static final String BUILD_TYPE = "debug";
  // Field from default config.
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.0";
}
