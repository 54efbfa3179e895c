package com.fenlazo.locator.data.stores;

import com.fenlazo.ring.commons.entities.Group;

import io.reactivex.Maybe;

/**
 * The stored current group (family) of the signed-in user.
 */
public interface CurrentGroupStore {
    /** The stored current group; nothing when none is stored. */
    Maybe<Group> getCurrentGroup();
}
