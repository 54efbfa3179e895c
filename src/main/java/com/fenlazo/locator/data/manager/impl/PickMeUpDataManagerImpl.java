/*
 * Pickup records and status changes go to the gateway with nothing stored locally. The agreement
 * flag is the only persisted state.
 */
package com.fenlazo.locator.data.manager.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.commons.entities.PickupRecord;
import com.fenlazo.ring.commons.entities.PickupStatus;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements PickMeUpDataManager over what Dagger hands it: the requests come from the gateway for
 * the current group; the location-sharing agreement lives in the pick-me-up preferences.
 */
public class PickMeUpDataManagerImpl implements PickMeUpDataManager {
    /**
     * Preference key for the agreement flag; renaming it makes saved agreements read back as
     * false.
     */
    private static final String KEY_LOCATION_SHARING_AGREED = "location_sharing_agreed";

    public final SharedPreferences sharedPreferences;
    public final LocationStore locationStore;
    public final PickMeUpNetworking pickMeUpNetworking;
    public final CurrentGroupAndUserService currentGroupAndUserService;

    @Inject
    public PickMeUpDataManagerImpl(@Named("PickMeUpLocationSharingStore") SharedPreferences sharedPreferences, LocationStore locationStore, PickMeUpNetworking pickMeUpNetworking, CurrentGroupAndUserService currentGroupAndUserService) {
        this.sharedPreferences = sharedPreferences;
        this.locationStore = locationStore;
        this.pickMeUpNetworking = pickMeUpNetworking;
        this.currentGroupAndUserService = currentGroupAndUserService;
    }

    @Override
    public Single<List<PickupRecord>> getPickupRecords() {
        // toSingle fails with NoSuchElementException when no current group is known, so no gateway
        // request is made.
        return currentGroupAndUserService.getCurrentGroup().toSingle()
                .flatMap(group -> pickMeUpNetworking.getPickups(group.getId()));
    }

    @Override
    public Completable updatePickupStatus(String pickupId, PickupStatus status, boolean shareLocation) {
        // The pickup id is the only identifier sent; no group lookup happens here.
        return pickMeUpNetworking.updatePickupStatus(pickupId, status, shareLocation);
    }

    @Override
    public boolean isLocationSharingAgreed() {
        // Returns false when the flag has never been saved.
        return sharedPreferences.getBoolean(KEY_LOCATION_SHARING_AGREED, false);
    }

    @Override
    public void setLocationSharingAgreed(boolean agreed) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate read sees the new value.
        sharedPreferences.edit().putBoolean(KEY_LOCATION_SHARING_AGREED, agreed).apply();
    }
}
