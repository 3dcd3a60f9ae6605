package com.calrafen.ssrapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_CRASHLYTICS = false;
  public static final String APPLICATION_ID = "com.calrafen.ssrapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1";
  public static final String BASE_URL = "https://www.app-backend.example/FORAPP";
}
