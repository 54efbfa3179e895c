package com.fenlazo.ring.commons.entities;

/**
 * A user's membership of a group: the role and the location sharing setting.
 */
public class GroupMember {
    private String userId;
    private UserRole role;
    private LocationSharingSetting locationSharingSetting = LocationSharingSetting.SHARE_WITH_ALL;
    private boolean tablet;
    private CarrierFeatures carrierFeatures;

    public GroupMember() {
    }

    public GroupMember(String userId, UserRole role) {
        this.userId = userId;
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public UserRole getRole() {
        return role;
    }

    public GroupMember setRole(UserRole role) {
        this.role = role;
        return this;
    }

    /** Parents administer the group; children are managed by it. */
    public boolean getAdmin() {
        return role != null && role.isAdmin();
    }

    public boolean isManaged() {
        return !getAdmin();
    }

    public LocationSharingSetting getLocationSharingSetting() {
        return locationSharingSetting;
    }

    public GroupMember setLocationSharingSetting(LocationSharingSetting setting) {
        this.locationSharingSetting = setting;
        return this;
    }

    public boolean isTablet() {
        return tablet;
    }

    public GroupMember setTablet(boolean tablet) {
        this.tablet = tablet;
        return this;
    }

    /** What the member's carrier line includes; null for a member without a carrier line. */
    public CarrierFeatures getCarrierFeatures() {
        return carrierFeatures;
    }

    public GroupMember setCarrierFeatures(CarrierFeatures carrierFeatures) {
        this.carrierFeatures = carrierFeatures;
        return this;
    }
}
