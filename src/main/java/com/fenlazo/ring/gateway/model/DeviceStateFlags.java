/*
 * Holds a device's status flags as they cross JSON, with each field tied to its JSON key by the
 * Gson SerializedName annotation. The first six flags start as false and the rest start as null,
 * so a fresh object reports those six as false and the others as unset. Values can be set in two
 * ways: chained calls, where each method named after a field assigns it and returns this, or plain
 * void setters. The equals, hashCode and toString methods all cover the same twelve fields, so two
 * instances with matching values compare equal and print the same.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceStateFlags {
  /**
   * This flag and the five after it start as false rather than null, so a new object reports them
   * as false until something sets them. When an object is built through its no-arg constructor and
   * the JSON lacks the key, the field keeps that false.
   */
  @SerializedName("isLocationStaleOrUnavailable")
  public Boolean isLocationStaleOrUnavailable = false;

  @SerializedName("isScreentimeTamper")
  public Boolean isScreentimeTamper = false;

  @SerializedName("isContentFilteringStaleOrUnavailable")
  public Boolean isContentFilteringStaleOrUnavailable = false;

  @SerializedName("isLocationNotSeen")
  public Boolean isLocationNotSeen = false;

  @SerializedName("isProvisioningIncomplete")
  public Boolean isProvisioningIncomplete = false;

  @SerializedName("isProtectionEnabled")
  public Boolean isProtectionEnabled = false;

  /**
   * From here on every field starts as null, so null means the value was never set or was absent
   * from the JSON. A false here means it was sent or set as false.
   */
  @SerializedName("isPushAuthorized")
  public Boolean isPushAuthorized = null;
  @SerializedName("adaptivePairingLocationNotSeen")
  public Boolean adaptivePairingLocationNotSeen = null;
  @SerializedName("adaptivePairingLocationStaleOrUnavailable")
  public Boolean adaptivePairingLocationStaleOrUnavailable = null;
  /**
   * The only field holding a nested model rather than a Boolean; equals, hashCode and toString
   * pass it on to ClientUpgrade's own methods.
   */
  @SerializedName("clientUpgrade")
  public ClientUpgrade clientUpgrade = null;
  @SerializedName("clientUpgradeScreentime")
  public Boolean clientUpgradeScreentime = null;
  @SerializedName("isAppRemoved")
  public Boolean isAppRemoved = null;

  /**
   * Chained setter: it assigns the field and returns this so calls can be strung together, e.g.
   * new DeviceStateFlags().clientUpgradeScreentime(true).isAppRemoved(false). Passing null is
   * accepted and clears the field.
   */
  public DeviceStateFlags adaptivePairingLocationNotSeen(Boolean adaptivePairingLocationNotSeen) {
    this.adaptivePairingLocationNotSeen = adaptivePairingLocationNotSeen;
    return this;
  }

  public DeviceStateFlags adaptivePairingLocationStaleOrUnavailable(
      Boolean adaptivePairingLocationStaleOrUnavailable) {
    this.adaptivePairingLocationStaleOrUnavailable = adaptivePairingLocationStaleOrUnavailable;
    return this;
  }

  public DeviceStateFlags clientUpgrade(ClientUpgrade clientUpgrade) {
    this.clientUpgrade = clientUpgrade;
    return this;
  }

  public DeviceStateFlags clientUpgradeScreentime(Boolean clientUpgradeScreentime) {
    this.clientUpgradeScreentime = clientUpgradeScreentime;
    return this;
  }

  /**
   * Compares all twelve fields with Objects.equals, so two nulls match but null does not match
   * false. Any field added to the class must also be added here and in hashCode, or equal objects
   * could hash differently.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes rather than using instanceof, so an instance of a subclass is never
    // equal to a plain DeviceStateFlags, even with the same values.
    if (o == null || DeviceStateFlags.class != o.getClass()) {
      return false;
    }
    DeviceStateFlags flags = (DeviceStateFlags) o;
    return Objects.equals(isLocationStaleOrUnavailable, flags.isLocationStaleOrUnavailable)
        && Objects.equals(isScreentimeTamper, flags.isScreentimeTamper)
        && Objects.equals(isContentFilteringStaleOrUnavailable,
            flags.isContentFilteringStaleOrUnavailable)
        && Objects.equals(isLocationNotSeen, flags.isLocationNotSeen)
        && Objects.equals(isProvisioningIncomplete, flags.isProvisioningIncomplete)
        && Objects.equals(isProtectionEnabled, flags.isProtectionEnabled)
        && Objects.equals(isPushAuthorized, flags.isPushAuthorized)
        && Objects.equals(adaptivePairingLocationNotSeen, flags.adaptivePairingLocationNotSeen)
        && Objects.equals(adaptivePairingLocationStaleOrUnavailable,
            flags.adaptivePairingLocationStaleOrUnavailable) && Objects.equals(clientUpgrade,
        flags.clientUpgrade) && Objects.equals(clientUpgradeScreentime,
        flags.clientUpgradeScreentime) && Objects.equals(isAppRemoved, flags.isAppRemoved);
  }

  /**
   * The getters return the boxed Boolean as stored. For the null-initialised fields, unboxing the
   * result, as in if (flags.getAdaptivePairingLocationNotSeen()), throws NullPointerException when
   * the value was never set.
   */
  public Boolean getAdaptivePairingLocationNotSeen() {
    return adaptivePairingLocationNotSeen;
  }

  public Boolean getAdaptivePairingLocationStaleOrUnavailable() {
    return adaptivePairingLocationStaleOrUnavailable;
  }

  public ClientUpgrade getClientUpgrade() {
    return clientUpgrade;
  }

  public Boolean getClientUpgradeScreentime() {
    return clientUpgradeScreentime;
  }

  public Boolean getIsAppRemoved() {
    return isAppRemoved;
  }

  public Boolean getIsContentFilteringStaleOrUnavailable() {
    return isContentFilteringStaleOrUnavailable;
  }

  public Boolean getIsLocationNotSeen() {
    return isLocationNotSeen;
  }

  public Boolean getIsLocationStaleOrUnavailable() {
    return isLocationStaleOrUnavailable;
  }

  public Boolean getIsProtectionEnabled() {
    return isProtectionEnabled;
  }

  public Boolean getIsProvisioningIncomplete() {
    return isProvisioningIncomplete;
  }

  public Boolean getIsPushAuthorized() {
    return isPushAuthorized;
  }

  public Boolean getIsScreentimeTamper() {
    return isScreentimeTamper;
  }

  /**
   * Hashes the same twelve fields that equals compares, which keeps equal objects on equal hash
   * codes when they are used as map keys or in sets.
   */
  @Override
  public int hashCode() {
    return Objects.hash(isLocationStaleOrUnavailable, isScreentimeTamper,
        isContentFilteringStaleOrUnavailable, isLocationNotSeen, isProvisioningIncomplete,
        isProtectionEnabled, isPushAuthorized, adaptivePairingLocationNotSeen,
        adaptivePairingLocationStaleOrUnavailable, clientUpgrade, clientUpgradeScreentime,
        isAppRemoved);
  }

  public DeviceStateFlags isAppRemoved(Boolean isAppRemoved) {
    this.isAppRemoved = isAppRemoved;
    return this;
  }

  public DeviceStateFlags isContentFilteringStaleOrUnavailable(
      Boolean isContentFilteringStaleOrUnavailable) {
    this.isContentFilteringStaleOrUnavailable = isContentFilteringStaleOrUnavailable;
    return this;
  }

  public DeviceStateFlags isLocationNotSeen(Boolean isLocationNotSeen) {
    this.isLocationNotSeen = isLocationNotSeen;
    return this;
  }

  public DeviceStateFlags isLocationStaleOrUnavailable(Boolean isLocationStaleOrUnavailable) {
    this.isLocationStaleOrUnavailable = isLocationStaleOrUnavailable;
    return this;
  }

  public DeviceStateFlags isProtectionEnabled(Boolean isProtectionEnabled) {
    this.isProtectionEnabled = isProtectionEnabled;
    return this;
  }

  public DeviceStateFlags isProvisioningIncomplete(Boolean isProvisioningIncomplete) {
    this.isProvisioningIncomplete = isProvisioningIncomplete;
    return this;
  }

  public DeviceStateFlags isPushAuthorized(Boolean isPushAuthorized) {
    this.isPushAuthorized = isPushAuthorized;
    return this;
  }

  public DeviceStateFlags isScreentimeTamper(Boolean isScreentimeTamper) {
    this.isScreentimeTamper = isScreentimeTamper;
    return this;
  }

  /**
   * Void setters that do the same work as the chained methods of the same field, for callers or
   * tools that expect the JavaBean set form.
   */
  public void setAdaptivePairingLocationNotSeen(Boolean adaptivePairingLocationNotSeen) {
    this.adaptivePairingLocationNotSeen = adaptivePairingLocationNotSeen;
  }

  public void setAdaptivePairingLocationStaleOrUnavailable(
      Boolean adaptivePairingLocationStaleOrUnavailable) {
    this.adaptivePairingLocationStaleOrUnavailable = adaptivePairingLocationStaleOrUnavailable;
  }

  public void setClientUpgrade(ClientUpgrade clientUpgrade) {
    this.clientUpgrade = clientUpgrade;
  }

  public void setClientUpgradeScreentime(Boolean clientUpgradeScreentime) {
    this.clientUpgradeScreentime = clientUpgradeScreentime;
  }

  public void setIsAppRemoved(Boolean isAppRemoved) {
    this.isAppRemoved = isAppRemoved;
  }

  public void setIsContentFilteringStaleOrUnavailable(Boolean isContentFilteringStaleOrUnavailable) {
    this.isContentFilteringStaleOrUnavailable = isContentFilteringStaleOrUnavailable;
  }

  public void setIsLocationNotSeen(Boolean isLocationNotSeen) {
    this.isLocationNotSeen = isLocationNotSeen;
  }

  public void setIsLocationStaleOrUnavailable(Boolean isLocationStaleOrUnavailable) {
    this.isLocationStaleOrUnavailable = isLocationStaleOrUnavailable;
  }

  public void setIsProtectionEnabled(Boolean isProtectionEnabled) {
    this.isProtectionEnabled = isProtectionEnabled;
  }

  public void setIsProvisioningIncomplete(Boolean isProvisioningIncomplete) {
    this.isProvisioningIncomplete = isProvisioningIncomplete;
  }

  public void setIsPushAuthorized(Boolean isPushAuthorized) {
    this.isPushAuthorized = isPushAuthorized;
  }

  public void setIsScreentimeTamper(Boolean isScreentimeTamper) {
    this.isScreentimeTamper = isScreentimeTamper;
  }

  /**
   * Prints one line per field, each indented four spaces, in the order the fields are declared.
   * Null fields print as the word null, and the nested clientUpgrade is indented further through
   * toIndentedString.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceStateFlags {\n");
    sb.append("    isLocationStaleOrUnavailable: ").append(toIndentedString(isLocationStaleOrUnavailable)).append("\n");
    sb.append("    isScreentimeTamper: ").append(toIndentedString(isScreentimeTamper)).append("\n");
    sb.append("    isContentFilteringStaleOrUnavailable: ").append(toIndentedString(isContentFilteringStaleOrUnavailable)).append("\n");
    sb.append("    isLocationNotSeen: ").append(toIndentedString(isLocationNotSeen)).append("\n");
    sb.append("    isProvisioningIncomplete: ").append(toIndentedString(isProvisioningIncomplete)).append("\n");
    sb.append("    isProtectionEnabled: ").append(toIndentedString(isProtectionEnabled)).append("\n");
    sb.append("    isPushAuthorized: ").append(toIndentedString(isPushAuthorized)).append("\n");
    sb.append("    adaptivePairingLocationNotSeen: ").append(
        toIndentedString(adaptivePairingLocationNotSeen)).append("\n");
    sb.append("    adaptivePairingLocationStaleOrUnavailable: ").append(
        toIndentedString(adaptivePairingLocationStaleOrUnavailable)).append("\n");
    sb.append("    clientUpgrade: ").append(toIndentedString(clientUpgrade)).append("\n");
    sb.append("    clientUpgradeScreentime: ").append(toIndentedString(clientUpgradeScreentime))
        .append("\n");
    sb.append("    isAppRemoved: ").append(toIndentedString(isAppRemoved)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns "null" for a null value. Otherwise it indents every line after the first by four more
   * spaces, so a nested object's multi-line output sits under its key. For example, "class X {\n
   * a: 1\n}" becomes "class X {\n        a: 1\n    }".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
