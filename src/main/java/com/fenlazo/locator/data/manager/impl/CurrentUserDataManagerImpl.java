package com.fenlazo.locator.data.manager.impl;

import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;

import javax.inject.Inject;

/**
 * Implements CurrentUserDataManager over what Dagger hands it.
 */
public class CurrentUserDataManagerImpl implements CurrentUserDataManager {
    public final OverviewDataManager overviewDataManager;

    @Inject
    public CurrentUserDataManagerImpl(OverviewDataManager overviewDataManager) {
        this.overviewDataManager = overviewDataManager;
    }
}
