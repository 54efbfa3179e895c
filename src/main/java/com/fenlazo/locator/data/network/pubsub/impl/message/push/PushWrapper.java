package com.fenlazo.locator.data.network.pubsub.impl.message.push;

import com.fenlazo.locator.data.network.pubsub.impl.message.EventWrapper;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An event message that PubNub also sends as a push, to the APNs topics given.
 */
public class PushWrapper extends EventWrapper {
    @SerializedName("pn_apns_topics")
    public final List<String> apnsTopics;

    public PushWrapper(String type, JsonElement event, List<String> apnsTopics) {
        super(type, event);
        this.apnsTopics = apnsTopics;
    }

    public PushWrapper(String type, String encrypted, String keyId, List<String> apnsTopics) {
        super(type, encrypted, keyId);
        this.apnsTopics = apnsTopics;
    }
}
