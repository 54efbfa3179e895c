package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.entities.PickupRecord;
import com.fenlazo.ring.commons.entities.PickupStatus;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Data access of PickMeUp: the current family's requests, the parent's answers to them, and
 * whether the parent agreed to share their location on a trip.
 */
public interface PickMeUpDataManager {
    Single<List<PickupRecord>> getPickupRecords();

    Completable updatePickupStatus(String pickupId, PickupStatus status, boolean shareLocation);

    boolean isLocationSharingAgreed();

    void setLocationSharingAgreed(boolean agreed);
}
