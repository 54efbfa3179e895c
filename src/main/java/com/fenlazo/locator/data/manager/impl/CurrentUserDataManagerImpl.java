/*
 * Finds the signed-in user by taking the overview's data and matching each user's id against the
 * user id in its me entry.
 */
package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import com.fenlazo.ring.commons.entities.Overview;
import com.fenlazo.ring.commons.entities.User;

import javax.inject.Inject;

import io.reactivex.Maybe;

/**
 * The signed-in user among the overview's users (the one with the user id of me).
 */
public class CurrentUserDataManagerImpl implements CurrentUserDataManager {
    public final OverviewDataManager overviewDataManager;

    @Inject
    public CurrentUserDataManagerImpl(OverviewDataManager overviewDataManager) {
        this.overviewDataManager = overviewDataManager;
    }

    @Override
    public Maybe<User> getCurrentUser() {
        return overviewDataManager.getAllData().flatMapMaybe(overview -> {
            for (User user : overview.getUsers()) {
                // The first user whose non-null id equals me's user id wins. Users with a null id
                // are skipped, so a missing id never matches.
                if (user.getId() != null && user.getId().equals(overview.getMe().getUserId())) {
                    return Maybe.just(user);
                }
            }
            // No match gives an empty Maybe rather than an error, so callers must handle
            // completion without a value.
            return Maybe.<User>empty();
        });
    }
}
