/*
 * Carries a device's location permission and settings state between JSON and Java, with each field
 * tied to its JSON key by the Gson SerializedName annotation. Every field starts as null, so unset
 * and false stay distinct. Fields are filled either through chained methods named after them,
 * which return this, or through void setters. The equals, hashCode and toString methods all cover
 * the same six fields.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

public class LocationSettings {
  /**
   * All six fields default to null, so a getter returns null until a value is set or read from
   * JSON. Unboxing any of these Booleans without a null check throws NullPointerException.
   */
  @SerializedName("isAppAuthorized")
  public Boolean isAppAuthorized = null;
  @SerializedName("isLocationServiceEnabled")
  public Boolean isLocationServiceEnabled = null;
  /**
   * A Joda DateTime, compared in equals by Joda's own equality. That equality checks both the
   * instant and the chronology with its time zone, so the same moment held in two different zones
   * does not compare equal.
   */
  @SerializedName("lastChangedTimestamp")
  public DateTime lastChangedTimestamp = null;
  @SerializedName("isUserSharingLocation")
  public Boolean isUserSharingLocation = null;
  @SerializedName("isBackgroundRefreshEnabled")
  public Boolean isBackgroundRefreshEnabled = null;
  @SerializedName("isPreciseLocationEnabled")
  public Boolean isPreciseLocationEnabled = null;

  /**
   * Turns null into "null" and indents each line after the first by four spaces. For the
   * single-line Boolean and DateTime values here, the replace changes nothing.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Requires the exact same class and then matches all six fields with Objects.equals, where null
   * equals only null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || LocationSettings.class != o.getClass()) {
      return false;
    }
    LocationSettings settings = (LocationSettings) o;
    return Objects.equals(isAppAuthorized, settings.isAppAuthorized)
        && Objects.equals(isLocationServiceEnabled, settings.isLocationServiceEnabled)
        && Objects.equals(lastChangedTimestamp, settings.lastChangedTimestamp)
        && Objects.equals(isUserSharingLocation, settings.isUserSharingLocation)
        && Objects.equals(isBackgroundRefreshEnabled, settings.isBackgroundRefreshEnabled)
        && Objects.equals(isPreciseLocationEnabled, settings.isPreciseLocationEnabled);
  }

  public Boolean getIsAppAuthorized() {
    return isAppAuthorized;
  }

  public Boolean getIsBackgroundRefreshEnabled() {
    return isBackgroundRefreshEnabled;
  }

  public Boolean getIsLocationServiceEnabled() {
    return isLocationServiceEnabled;
  }

  public Boolean getIsPreciseLocationEnabled() {
    return isPreciseLocationEnabled;
  }

  public Boolean getIsUserSharingLocation() {
    return isUserSharingLocation;
  }

  public DateTime getLastChangedTimestamp() {
    return lastChangedTimestamp;
  }

  /**
   * Covers the same six fields as equals; both must change together when a field is added.
   */
  @Override
  public int hashCode() {
    return Objects.hash(isAppAuthorized, isLocationServiceEnabled, lastChangedTimestamp,
        isUserSharingLocation, isBackgroundRefreshEnabled, isPreciseLocationEnabled);
  }

  /**
   * Chained setters: each one assigns its field and returns this, e.g. new
   * LocationSettings().isAppAuthorized(true).isPreciseLocationEnabled(false).
   */
  public LocationSettings isAppAuthorized(Boolean isAppAuthorized) {
    this.isAppAuthorized = isAppAuthorized;
    return this;
  }

  public LocationSettings isBackgroundRefreshEnabled(Boolean isBackgroundRefreshEnabled) {
    this.isBackgroundRefreshEnabled = isBackgroundRefreshEnabled;
    return this;
  }

  public LocationSettings isLocationServiceEnabled(Boolean isLocationServiceEnabled) {
    this.isLocationServiceEnabled = isLocationServiceEnabled;
    return this;
  }

  public LocationSettings isPreciseLocationEnabled(Boolean isPreciseLocationEnabled) {
    this.isPreciseLocationEnabled = isPreciseLocationEnabled;
    return this;
  }

  public LocationSettings isUserSharingLocation(Boolean isUserSharingLocation) {
    this.isUserSharingLocation = isUserSharingLocation;
    return this;
  }

  public LocationSettings lastChangedTimestamp(DateTime lastChangedTimestamp) {
    this.lastChangedTimestamp = lastChangedTimestamp;
    return this;
  }

  /**
   * Void setters doing the same assignment as the chained methods, in JavaBean form.
   */
  public void setIsAppAuthorized(Boolean isAppAuthorized) {
    this.isAppAuthorized = isAppAuthorized;
  }

  public void setIsBackgroundRefreshEnabled(Boolean isBackgroundRefreshEnabled) {
    this.isBackgroundRefreshEnabled = isBackgroundRefreshEnabled;
  }

  public void setIsLocationServiceEnabled(Boolean isLocationServiceEnabled) {
    this.isLocationServiceEnabled = isLocationServiceEnabled;
  }

  public void setIsPreciseLocationEnabled(Boolean isPreciseLocationEnabled) {
    this.isPreciseLocationEnabled = isPreciseLocationEnabled;
  }

  public void setIsUserSharingLocation(Boolean isUserSharingLocation) {
    this.isUserSharingLocation = isUserSharingLocation;
  }

  public void setLastChangedTimestamp(DateTime lastChangedTimestamp) {
    this.lastChangedTimestamp = lastChangedTimestamp;
  }

  /**
   * Prints one four-space-indented line per field in declaration order. Unset fields show as null,
   * and the timestamp uses DateTime's own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LocationSettings {\n");
    sb.append("    isAppAuthorized: ").append(toIndentedString(isAppAuthorized)).append("\n");
    sb.append("    isLocationServiceEnabled: ").append(
        toIndentedString(isLocationServiceEnabled)).append("\n");
    sb.append("    lastChangedTimestamp: ").append(toIndentedString(lastChangedTimestamp))
        .append("\n");
    sb.append("    isUserSharingLocation: ").append(toIndentedString(isUserSharingLocation))
        .append("\n");
    sb.append("    isBackgroundRefreshEnabled: ").append(
        toIndentedString(isBackgroundRefreshEnabled)).append("\n");
    sb.append("    isPreciseLocationEnabled: ").append(
        toIndentedString(isPreciseLocationEnabled)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
