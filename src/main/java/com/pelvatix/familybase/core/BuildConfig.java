package com.pelvatix.familybase.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvatix.familybase.core";
  public static final String BUILD_TYPE = "Prd";
  public static final String FLAVOR = "friscoParent";
  public static final boolean IS_LOG_ENABLED = false;
  /** The API gateway; the setting familybase.api.url points it at this machine (the stand-in in stubs/). */
  public static final String SERVER_HOST = System.getProperty("familybase.api.url", "http://localhost:8765/");
}
