package com.fenlazo.locator.data.network.pubsub.impl.message;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The PubNub message around an event: its type name and its body, as JSON or (type ending in
 * "+crypt") as ciphertext with the id of the key.
 */
public class EventWrapper {
    @SerializedName("type")
    public final String type;
    @SerializedName("event")
    public final JsonElement event;
    @SerializedName("encrypted")
    public final String encrypted;
    @SerializedName("keyId")
    public final String keyId;

    public EventWrapper(String type, JsonElement event) {
        this(type, event, null, null);
    }

    public EventWrapper(String type, String encrypted, String keyId) {
        this(type, null, encrypted, keyId);
    }

    protected EventWrapper(String type, JsonElement event, String encrypted, String keyId) {
        this.type = type;
        this.event = event;
        this.encrypted = encrypted;
        this.keyId = keyId;
    }
}
