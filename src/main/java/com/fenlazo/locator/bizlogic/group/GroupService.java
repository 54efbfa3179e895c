package com.fenlazo.locator.bizlogic.group;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.LocationSharingSetting;
import com.fenlazo.ring.commons.entities.UserRole;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * The family group's own settings.
 */
public interface GroupService {

    Maybe<Group> getCurrentGroup();

    Completable updateGroupTimezone(Group group, String timezoneId);

    /** Gives the member the role in the group; fails for a member the group does not hold. */
    Completable changeRole(Group group, String userId, UserRole role);

    /** Sets with whom the member's location is shared; fails for a member the group does not hold. */
    Completable changeLocationSharing(Group group, String userId, LocationSharingSetting setting);
}
