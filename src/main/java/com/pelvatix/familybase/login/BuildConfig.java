package com.pelvatix.familybase.login;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvatix.familybase.parent";
  public static final String BUILD_TYPE = "Prd";
  public static final String FLAVOR = "friscoParent";
  /** The hosts point at this machine (the stand-ins in stubs/); the settings familybase.api.url and familybase.auth.url override them. */
  public static final String SERVER_HOST = "http://localhost:8765/";
  public static final String OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID";
  public static final String REDIRECT_URI = "mobapp://callback1";
  public static final String OAUTH_AM_URL = "http://localhost:8765/";
  public static final String OAUTH_WEB_URL = "http://localhost:8765/";
}
