package com.pelvatix.familybase.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvatix.familybase.core";
  public static final String BUILD_TYPE = "Prd";
  public static final String FLAVOR = "friscoParent";
  public static final boolean IS_LOG_ENABLED = false;
  /** The API gateway: this machine (the stand-in in stubs/); the setting familybase.api.url overrides it. */
  public static final String SERVER_HOST = "http://localhost:8765/";
}
