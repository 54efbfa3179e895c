/*
 * Keeps a geofence's centre, radius and owning group, plus a list of per-user alert settings that
 * only this class changes. A lookup for a user without an entry gets a fresh setting with every
 * alert off. An update removes every entry for the user before adding the new one, so the user
 * ends with exactly one entry. The place kind comes from comparing the name with a localized
 * string.
 */
package com.fenlazo.ring.commons.entities;

import android.content.Context;

import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.commons.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A place of the family (a geofence): a circle around a point, with each user's alert settings.
 */
public class Place extends Entity {
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private double radiusMeters;
    private String suggestionId;
    private String groupId;
    /**
     * The field is final, so callers' lists are never adopted: setNotificationSettings copies
     * their elements in, and both setters change this list in place.
     */
    private final List<PlaceNotificationSetting> settings = new ArrayList<>();

    public Place setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Place setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public Place setAddress(String address) {
        this.address = address;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public Place setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public Place setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public LatLon getLatLon() {
        return new LatLon(latitude, longitude);
    }

    public Place setLatLon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    public double getRadiusMeters() {
        return radiusMeters;
    }

    public Place setRadiusMeters(double radiusMeters) {
        this.radiusMeters = radiusMeters;
        return this;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public Place setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /** Replaces every user's alert settings with the given ones. */
    public Place setNotificationSettings(List<PlaceNotificationSetting> notificationSettings) {
        settings.clear();
        settings.addAll(notificationSettings);
        return this;
    }

    public Place setSuggestionId(String suggestionId) {
        this.suggestionId = suggestionId;
        return this;
    }

    /** The user's alert settings here; no alerts while the user has none. */
    public PlaceNotificationSetting getPlaceSettingsForUser(String userId) {
        for (PlaceNotificationSetting setting : settings) {
            if (setting.getUserId() != null && setting.getUserId().equals(userId)) {
                return setting;
            }
        }
        // The fallback is not added to the list, so changes to it are kept only once it is passed
        // to updateSettingForUser.
        return new PlaceNotificationSetting().setUserId(userId);
    }

    /** Replaces the user's alert settings with [setting]. */
    public Place updateSettingForUser(PlaceNotificationSetting setting, String userId) {
        // Walks backwards so that removing at i does not shift the indices still to be visited,
        // and every duplicate entry for the user goes. A null userId removes nothing.
        for (int i = settings.size() - 1; i >= 0; i--) {
            if (userId != null && userId.equals(settings.get(i).getUserId())) {
                settings.remove(i);
            }
        }
        // setUserId changes and returns the given object, so the caller's setting is stored with
        // its user id overwritten by userId.
        settings.add(setting.setUserId(userId));
        return this;
    }

    /** A place's kind: the home place is the one named with the localized onboarding home name. */
    public enum Type {
        HOME(R.drawable.ic_place_home),
        OTHER(R.drawable.ic_place_other);

        public final int editIcon;

        Type(int editIcon) {
            this.editIcon = editIcon;
        }

        public int getEditIcon() {
            return editIcon;
        }
    }

    public Type getPlaceType(Context context) {
        // The match is exact, case included, against the current locale's string, so the result
        // can change with the device language.
        return name != null && name.contentEquals(context.getString(R.string.cf_onboarding_add_home_place_name)) ? Type.HOME : Type.OTHER;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", lat=" + latitude + ", lon=" + longitude + ", radius=" + radiusMeters + "}";
    }
}
