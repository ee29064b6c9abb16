package com.dranerex.admin.station;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranerex.admin.station";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tsz";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
