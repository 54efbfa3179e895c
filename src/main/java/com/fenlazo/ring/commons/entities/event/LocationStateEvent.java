/*
 * Records a device's location settings as nullable Booleans plus a free-form authorization level
 * string, with setters that return the event so calls can be chained. Three getters turn an unset
 * (null) setting into false. The background-refresh and precise-location getters return the stored
 * value as it is, null included.
 */
package com.fenlazo.ring.commons.entities.event;

/**
 * The location settings of a member's device: location service, the app's permission, background
 * refresh, precise location, and whether the member shares the location.
 */
public class LocationStateEvent extends Event {
    /**
     * Each of these fields stays null until its setter is called.
     */
    private Boolean isAppAuthorized;
    private Boolean isLocationServiceEnabled;
    private Boolean isUserSharingLocation;
    private Boolean backgroundRefreshEnabled;
    private Boolean isPreciseLocationEnabled;
    private String appAuthorizationLevel;

    /**
     * Returns false both when the setting is off and when it was never set, so callers cannot tell
     * those cases apart; for example, after setIsAppAuthorized(null) this returns false.
     */
    public Boolean getIsAppAuthorized() {
        return isAppAuthorized != null && isAppAuthorized;
    }

    public LocationStateEvent setIsAppAuthorized(Boolean isAppAuthorized) {
        this.isAppAuthorized = isAppAuthorized;
        return this;
    }

    public Boolean getIsLocationServiceEnabled() {
        return isLocationServiceEnabled != null && isLocationServiceEnabled;
    }

    public LocationStateEvent setIsLocationServiceEnabled(Boolean isLocationServiceEnabled) {
        this.isLocationServiceEnabled = isLocationServiceEnabled;
        return this;
    }

    public Boolean getIsUserSharingLocation() {
        return isUserSharingLocation != null && isUserSharingLocation;
    }

    public LocationStateEvent setIsUserSharingLocation(Boolean isUserSharingLocation) {
        this.isUserSharingLocation = isUserSharingLocation;
        return this;
    }

    /**
     * Unlike the three getters above, this returns null when the value was never set, so a caller
     * that unboxes it to a boolean must check for null first.
     */
    public Boolean getBackgroundRefreshEnabled() {
        return backgroundRefreshEnabled;
    }

    public LocationStateEvent setBackgroundRefreshEnabled(Boolean backgroundRefreshEnabled) {
        this.backgroundRefreshEnabled = backgroundRefreshEnabled;
        return this;
    }

    public Boolean getIsPreciseLocationEnabled() {
        return isPreciseLocationEnabled;
    }

    public LocationStateEvent setIsPreciseLocationEnabled(Boolean isPreciseLocationEnabled) {
        this.isPreciseLocationEnabled = isPreciseLocationEnabled;
        return this;
    }

    public String getAppAuthorizationLevel() {
        return appAuthorizationLevel;
    }

    public LocationStateEvent setAppAuthorizationLevel(String appAuthorizationLevel) {
        this.appAuthorizationLevel = appAuthorizationLevel;
        return this;
    }
}
