package com.melrivia.jysd.cqppp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melrivia.jysd.cqppp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_dev";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.5";
  public static final String CHANNELID = "DEV";
}
