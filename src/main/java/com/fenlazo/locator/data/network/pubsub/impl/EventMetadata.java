package com.fenlazo.locator.data.network.pubsub.impl;

import com.google.gson.annotations.SerializedName;

/**
 * The metadata a published message carries: the user the event is about.
 */
public class EventMetadata {
    @SerializedName("userId")
    public final String userId;

    public EventMetadata(String userId) {
        this.userId = userId;
    }
}
