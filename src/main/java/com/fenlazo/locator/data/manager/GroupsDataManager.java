package com.fenlazo.locator.data.manager;

import io.reactivex.Completable;

/**
 * Data access of Groups. It holds the members that the app's code
 * calls.
 */
public interface GroupsDataManager {
    /** Sets the family's time zone on the gateway. */
    Completable updateGroupTimezone(String groupId, String timezoneId);

    /** Gives the member the role (a UserRole name) on the gateway. */
    Completable updateMemberRole(String groupId, String userId, String role);

    /** Sets with whom the member's location is shared (a LocationSharingSetting name) on the gateway. */
    Completable updateMemberLocationSharing(String groupId, String userId, String setting);
}
