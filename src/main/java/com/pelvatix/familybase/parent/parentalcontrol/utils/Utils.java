package com.pelvatix.familybase.parent.parentalcontrol.utils;

/**
 * The dashboard feed (JSON) that the content-filter screens read their child profiles from.
 */
public final class Utils {
  public static String dashboardFeedForCf;

  private Utils() {
  }

  public static String getDashboardFeedForCf() {
    return dashboardFeedForCf;
  }

  public static boolean isDashboardFeedInitialized() {
    return dashboardFeedForCf != null;
  }
}
