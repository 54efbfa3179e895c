package com.pelvatix.familybase.parent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvatix.familybase.parent";
  public static final String BUILD_TYPE = "Prd";
  public static final String FLAVOR = "friscoParent";
}
