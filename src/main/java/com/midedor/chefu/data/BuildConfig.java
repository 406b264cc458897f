package com.midedor.chefu.data;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BuildConfig {

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";

  public static final String API_URL = System.getProperty("chefu.server", "https://api.carservice.example") + "/";
  public static final String APPLICATION_ID = "com.midedor.chefu.data";
  public static final int VERSION_CODE = 36;
  public static final boolean DEBUG = false;
  public static final HttpLoggingInterceptor.Level OKHTTP_LOG_LEVEL
          = HttpLoggingInterceptor.Level.NONE;
  public static final String VERSION_NAME = "";
}
