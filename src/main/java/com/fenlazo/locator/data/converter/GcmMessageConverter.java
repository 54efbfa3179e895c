package com.fenlazo.locator.data.converter;

import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.data.network.pubsub.PubNubEventType;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.Entity;
import com.fenlazo.ring.commons.entities.json.Json;
import com.google.gson.JsonParseException;

import java.util.Map;

/**
 * Reads the event of a push message whose data is in PubNub's form (see EventWrapper): the type
 * name under "type", the event's JSON under "event". An encrypted event ("+crypt" type) can't be
 * read, as the crypto service only encrypts; it, an unknown type and other messages give null.
 */
public class GcmMessageConverter {
    private final Map<String, String> data;

    public GcmMessageConverter(PubNubCryptoService pubNubCryptoService, Map<String, String> data) {
        this.data = data;
    }

    public Entity getEvent() {
        String type = data.get("type");
        String event = data.get("event");
        if (type == null || event == null) {
            return null;
        }
        if (type.endsWith("+crypt")) {
            Log.i("dropping encrypted push event %s", type);
            return null;
        }
        PubNubEventType<?> eventType = PubNubEventType.fromTypeName(type);
        if (eventType == null) {
            Log.i("unknown push event type %s", type);
            return null;
        }
        try {
            return Json.getGson().fromJson(event, eventType.getEventClass());
        } catch (JsonParseException e) {
            Log.w(e, "unreadable push event %s", type);
            return null;
        }
    }
}
