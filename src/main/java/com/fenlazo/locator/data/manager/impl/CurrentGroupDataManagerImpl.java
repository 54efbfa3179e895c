package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.ring.commons.entities.Group;

import javax.inject.Inject;

import io.reactivex.Maybe;

/**
 * Reads the current group from its store; when none is stored yet, the overview is loaded first
 * (which stores the user's groups) and the store is read again.
 */
public class CurrentGroupDataManagerImpl implements CurrentGroupDataManager {
    public final CurrentGroupStore currentGroupStore;
    public final OverviewDataManager overviewDataManager;

    @Inject
    public CurrentGroupDataManagerImpl(CurrentGroupStore currentGroupStore, OverviewDataManager overviewDataManager) {
        this.currentGroupStore = currentGroupStore;
        this.overviewDataManager = overviewDataManager;
    }

    @Override
    public Maybe<Group> getCurrentGroup() {
        return currentGroupStore.getCurrentGroup()
                .switchIfEmpty(overviewDataManager.refresh().andThen(Maybe.defer(currentGroupStore::getCurrentGroup)));
    }

    @Override
    public Maybe<Group> getCurrentGroupFromCache() {
        return currentGroupStore.getCurrentGroup();
    }
}
