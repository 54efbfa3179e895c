package com.fenlazo.ring.common.locator.util;

import android.Manifest;

/** The runtime permissions the apps ask for, each with its Android permission name. */
public enum Permissions {
    READ_NUMBER_PERMISSION(Manifest.permission.READ_PHONE_STATE),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    private final String androidPermission;

    Permissions(String androidPermission) {
        this.androidPermission = androidPermission;
    }

    public String getAndroidPermission() {
        return androidPermission;
    }
}
