package com.fenlazo.locator.presentation.viewmodels;

import androidx.annotation.Nullable;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationEvent;

/**
 * One family member as the member sheet shows it: the member, its group, its best known position
 * and whether a fresh location is on its way.
 */
public class FamilyMemberViewModel {

    private final Group group;
    private final User user;
    @Nullable
    private LocationEvent position;
    private boolean locationLoading;
    private boolean refreshing;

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
        this.position = position;
        if (position != null) {
            locationLoading = false;
            refreshing = false;
        }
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
}
