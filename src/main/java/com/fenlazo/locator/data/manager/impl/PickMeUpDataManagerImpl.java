package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.locator.data.stores.LocationStore;

import javax.inject.Inject;

/**
 * Implements PickMeUpDataManager over what Dagger hands it.
 */
public class PickMeUpDataManagerImpl implements PickMeUpDataManager {
    public final SharedPreferences sharedPreferences;
    public final LocationStore locationStore;
    public final PickMeUpNetworking pickMeUpNetworking;
    public final CurrentGroupAndUserService currentGroupAndUserService;

    @Inject
    public PickMeUpDataManagerImpl(SharedPreferences sharedPreferences, LocationStore locationStore, PickMeUpNetworking pickMeUpNetworking, CurrentGroupAndUserService currentGroupAndUserService) {
        this.sharedPreferences = sharedPreferences;
        this.locationStore = locationStore;
        this.pickMeUpNetworking = pickMeUpNetworking;
        this.currentGroupAndUserService = currentGroupAndUserService;
    }
}
