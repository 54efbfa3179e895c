/*
 * Holds a screen-time report as three lists: daily hourly usage, app categories that each hold
 * their apps, and visited sites. There are no @SerializedName annotations, so Gson matches JSON
 * keys to the field names exactly as written, and renaming a field changes which key it reads.
 */
package com.fenlazo.ring.gateway.model;

import java.util.List;

/**
 * Gson model of a member's screen-time report: its days (minutes of each hour), the app categories
 * with their apps' minutes, and the websites visited in the browser.
 */
public class ScreenTimeReport {
  /**
   * A list is null when its key is absent; the getters return the field itself, so callers see
   * that null and share the list.
   */
  public List<DayUsage> days;
  public List<CategoryUsage> categories;
  public List<SiteUsage> websites;

  public List<DayUsage> getDays() { return days; }
  public List<CategoryUsage> getCategories() { return categories; }
  public List<SiteUsage> getWebsites() { return websites; }

  public static class DayUsage {
    public String date;
    /**
     * The entries are boxed Longs, so a JSON null in the list stays null.
     */
    public List<Long> hourlyMinutes;

    public String getDate() { return date; }
    public List<Long> getHourlyMinutes() { return hourlyMinutes; }
  }

  public static class CategoryUsage {
    public String id;
    public String name;
    public String color;
    public String icon;
    public List<AppUsage> apps;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getColor() { return color; }
    public String getIcon() { return icon; }
    public List<AppUsage> getApps() { return apps; }
  }

  public static class AppUsage {
    public String name;
    public String icon;
    /**
     * This is a primitive long, so an entry without a minutes key reads as 0, not null.
     */
    public long minutes;

    public String getName() { return name; }
    public String getIcon() { return icon; }
    public long getMinutes() { return minutes; }
  }

  public static class SiteUsage {
    public String domain;
    public long minutes;

    public String getDomain() { return domain; }
    public long getMinutes() { return minutes; }
  }
}
