package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.CurrentGroupStore;

import javax.inject.Inject;

/**
 * Implements CurrentGroupDataManager over what Dagger hands it.
 */
public class CurrentGroupDataManagerImpl implements CurrentGroupDataManager {
    public final CurrentGroupStore currentGroupStore;
    public final OverviewDataManager overviewDataManager;

    @Inject
    public CurrentGroupDataManagerImpl(CurrentGroupStore currentGroupStore, OverviewDataManager overviewDataManager) {
        this.currentGroupStore = currentGroupStore;
        this.overviewDataManager = overviewDataManager;
    }
}
