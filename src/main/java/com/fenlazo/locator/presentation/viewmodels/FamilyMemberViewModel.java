package com.fenlazo.locator.presentation.viewmodels;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fenlazo.android_location.WhereUtil;

import com.fenlazo.locator.bizlogic.location.impl.HeartbeatState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.LocationSharingSetting;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationEvent;

/**
 * One family member as the member sheet shows it: the member, its group, its best known position
 * and whether a fresh location is on its way.
 */
public class FamilyMemberViewModel {

    private Group group;
    private User user;
    @Nullable
    private LocationEvent position;
    private boolean locationLoading;
    private boolean refreshing;
    @Nullable
    private String address;
    @Nullable
    private String cityAndState;

    public FamilyMemberViewModel(Group group, User user) {
        this.group = group;
        this.user = user;
    }

    public Group getGroup() {
        return group;
    }

    public User getUser() {
        return user;
    }

    /** The member's best known location; null while none is known. */
    @Nullable
    public LocationEvent getPosition() {
        return position;
    }

    /** A new position ends any loading or refreshing. */
    public void setPosition(@Nullable LocationEvent position) {
        if (position != this.position) {
            setAddress(null, null);
        }
        this.position = position;
        if (position != null) {
            locationLoading = false;
            refreshing = false;
        }
    }

    /** The address at the position (street, "City, ST"), as the geocoder found it. */
    public void setAddress(@Nullable String address, @Nullable String cityAndState) {
        this.address = address;
        this.cityAndState = cityAndState;
    }

    /** A location was asked for and has not arrived yet. */
    public void startLoading() {
        locationLoading = true;
    }

    /** Like startLoading, for a refresh the user asked for. */
    public void startRefreshing() {
        refreshing = true;
        locationLoading = true;
    }

    public void stopLoading() {
        locationLoading = false;
        refreshing = false;
    }

    public boolean isLocationLoading() {
        return locationLoading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Takes a fresh group into this (cached) model. */
    public FamilyMemberViewModel withGroup(Group group) {
        this.group = group;
        return this;
    }

    /** Takes a fresh user into this (cached) model. */
    public FamilyMemberViewModel withUser(User user) {
        this.user = user;
        return this;
    }

    /** The member shares their location with the whole family. */
    public boolean isUserSharingLocationWithAll() {
        GroupMember member = group == null ? null : group.getGroupMember(user.getId());
        return member != null && member.getLocationSharingSetting() == LocationSharingSetting.SHARE_WITH_ALL;
    }

    /** The lines of the member's location card. */
    public static class UserDetails {
        public String title;
        public String details;
        public String cityAndState;
        public String timestamp;
        public String accuracy;
    }

    /**
     * The position as card lines: its address (its coordinates while no address is known) with its
     * city and state, when it was seen (withTimestamp) and how accurate it is.
     */
    public UserDetails getUserDetails(Context context, boolean withTimestamp, boolean showFullAddress) {
        UserDetails details = new UserDetails();
        if (position == null) {
            return details;
        }
        details.details = address != null && !address.isEmpty() ? address
                : String.format(java.util.Locale.US, "%.5f, %.5f", position.getLat(), position.getLon());
        details.cityAndState = cityAndState;
        if (withTimestamp && position.getLocationObservedTime() != null) {
            details.timestamp = WhereUtil.formatTime(position.getLocationObservedTime().getTime(), context);
        }
        if (position.getAccuracyMeters() != null) {
            details.accuracy = Math.round(position.getAccuracyMeters()) + " m";
        }
        return details;
    }

    /** One line for the log: name, position and card lines. */
    public String describe(Context context, boolean withTimestamp, boolean showFullAddress) {
        UserDetails details = getUserDetails(context, withTimestamp, showFullAddress);
        return user.getDisplayName() + (locationLoading ? " (loading)" : "") + ": " + details.details + " " + details.timestamp + " " + details.accuracy;
    }

    /** A device whose last location is older than this no longer reports (its heartbeat is lost). */
    private static final long HEARTBEAT_TIMEOUT_MS = 24L * 60 * 60 * 1000;

    public HeartbeatState getHeartbeatState() {
        if (position == null || position.getLocationObservedTime() == null) {
            return HeartbeatState.UNKNOWN;
        }
        long age = System.currentTimeMillis() - position.getLocationObservedTime().getTime();
        return age > HEARTBEAT_TIMEOUT_MS ? HeartbeatState.HEART_BEAT_LOST : HeartbeatState.HEART_BEAT_OK;
    }

    /** The carrier network can locate the member's line unless the member is carrier-agnostic. */
    public boolean isNetworkLocateEnabled() {
        return !user.isCarrierAgnostic();
    }
}
