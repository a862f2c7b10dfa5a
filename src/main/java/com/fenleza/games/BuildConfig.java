package com.fenleza.games;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenleza.candybobpro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.0.0";
  // Field from build type: release
  public static final boolean CHEATS_ON = false;
  // Field from build type: release
  public static final boolean PROJECT_ABOUT_DISABLE_WEB_LINK = true;
  // Field from build type: release
  public static final boolean PROJECT_IS_DEMO = false;
  // Field from build type: release
  public static final boolean UNLOCK_ALL_LEVELS = false;
  // Field from build type: release
  public static final boolean USE_KEYBOARD_CONTROLS = false;
}
