package com.fenlazo.locator.bizlogic.group;

import com.fenlazo.ring.commons.entities.Group;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * The family group's own settings.
 */
public interface GroupService {

    Maybe<Group> getCurrentGroup();

    Completable updateGroupTimezone(Group group, String timezoneId);
}
