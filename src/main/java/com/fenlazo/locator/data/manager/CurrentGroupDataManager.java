package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.Group;

import io.reactivex.Maybe;

/**
 * The group (family) the signed-in user is looking at.
 */
public interface CurrentGroupDataManager {
    /** The current group, loading the user's data first when none is stored yet. */
    Maybe<Group> getCurrentGroup();

    /** The current group as stored; nothing when none is stored. */
    Maybe<Group> getCurrentGroupFromCache();
}
