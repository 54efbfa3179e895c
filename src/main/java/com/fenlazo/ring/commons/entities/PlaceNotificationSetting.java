package com.fenlazo.ring.commons.entities;

/**
 * One user's alert settings for a place: alert on arrival and/or departure, by push.
 */
public class PlaceNotificationSetting {
    private String userId;
    private boolean push;
    private boolean notifyOnEnter;
    private boolean notifyOnExit;

    public String getUserId() {
        return userId;
    }

    public PlaceNotificationSetting setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isPush() {
        return push;
    }

    public PlaceNotificationSetting setPush(boolean push) {
        this.push = push;
        return this;
    }

    public boolean isNotifyOnEnter() {
        return notifyOnEnter;
    }

    public PlaceNotificationSetting setNotifyOnEnter(boolean notifyOnEnter) {
        this.notifyOnEnter = notifyOnEnter;
        return this;
    }

    /** True when the user is alerted on arrival, departure or both. */
    public boolean isEnabled() {
        return notifyOnEnter || notifyOnExit;
    }

    public boolean isNotifyOnExit() {
        return notifyOnExit;
    }

    public PlaceNotificationSetting setNotifyOnExit(boolean notifyOnExit) {
        this.notifyOnExit = notifyOnExit;
        return this;
    }
}
