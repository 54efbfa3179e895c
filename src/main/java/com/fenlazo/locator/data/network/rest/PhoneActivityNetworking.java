package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity;
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity;
import io.reactivex.Observable;

/**
 * Gateway calls of a member's phone activity.
 */
public interface PhoneActivityNetworking {
    /** The member's calls and texts of the day dayOffset days back. */
    Observable<PhoneActivityAggregatesEntity> getPhoneActivityAggregates(String groupId, String userId, int dayOffset);

    /** The member's calls and texts of the day dayOffset days back, newest first. */
    Observable<PhoneActivityEventsEntity> getPhoneActivityEvents(String groupId, String userId, int dayOffset);
}
