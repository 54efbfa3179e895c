/*
 * Lists a group's pickups and changes the status of one pickup.
 */
package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.entities.PickupRecord;
import com.fenlazo.ring.commons.entities.PickupStatus;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Gateway calls of PickMeUp.
 */
public interface PickMeUpNetworking {
    Single<List<PickupRecord>> getPickups(String groupId);

    /**
     * Addressed by pickupId alone, and shareLocation is sent along with the new status.
     */
    Completable updatePickupStatus(String pickupId, PickupStatus status, boolean shareLocation);
}
