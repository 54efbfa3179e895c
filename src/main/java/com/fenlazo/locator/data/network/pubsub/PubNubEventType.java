package com.fenlazo.locator.data.network.pubsub;

import com.fenlazo.ring.commons.entities.event.BatteryStateEvent;
import com.fenlazo.ring.commons.entities.event.CheckinAcknowledgeEvent;
import com.fenlazo.ring.commons.entities.event.CheckinEvent;
import com.fenlazo.ring.commons.entities.event.ContactSyncEvent;
import com.fenlazo.ring.commons.entities.event.Event;
import com.fenlazo.ring.commons.entities.event.GeofenceEvent;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;
import com.fenlazo.ring.commons.entities.event.PickMeUpChangeEvent;
import com.fenlazo.ring.commons.entities.event.PushPermissionsStateEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of event that travel over PubNub, each with its event class and the type name it has in
 * a message.
 */
public final class PubNubEventType<T extends Event> {
    public static final PubNubEventType<BatteryStateEvent> BATTERY_STATE = new PubNubEventType<>("batteryState", BatteryStateEvent.class);
    public static final PubNubEventType<CheckinEvent> CHECKIN = new PubNubEventType<>("checkin", CheckinEvent.class);
    public static final PubNubEventType<CheckinAcknowledgeEvent> CHECKIN_ACKNOWLEDGE = new PubNubEventType<>("checkinAcknowledge", CheckinAcknowledgeEvent.class);
    public static final PubNubEventType<ContactSyncEvent> CONTACT_SYNC = new PubNubEventType<>("contactSync", ContactSyncEvent.class);
    public static final PubNubEventType<GeofenceEvent> GEOFENCE = new PubNubEventType<>("geofence", GeofenceEvent.class);
    public static final PubNubEventType<LocationEvent> LOCATION = new PubNubEventType<>("location", LocationEvent.class);
    public static final PubNubEventType<LocationStateEvent> LOCATION_STATE = new PubNubEventType<>("locationState", LocationStateEvent.class);
    public static final PubNubEventType<PickMeUpChangeEvent> PICK_ME_UP_CHANGE = new PubNubEventType<>("pickMeUpChange", PickMeUpChangeEvent.class);
    public static final PubNubEventType<PushPermissionsStateEvent> PUSH_PERMISSIONS_STATE = new PubNubEventType<>("pushPermissionsState", PushPermissionsStateEvent.class);

    private static final List<PubNubEventType<?>> ALL = Collections.unmodifiableList(Arrays.asList(BATTERY_STATE, CHECKIN,
            CHECKIN_ACKNOWLEDGE, CONTACT_SYNC, GEOFENCE, LOCATION, LOCATION_STATE, PICK_ME_UP_CHANGE, PUSH_PERMISSIONS_STATE));

    private final String typeName;
    private final Class<T> eventClass;

    private PubNubEventType(String typeName, Class<T> eventClass) {
        this.typeName = typeName;
        this.eventClass = eventClass;
    }

    public String getTypeName() {
        return typeName;
    }

    public Class<T> getEventClass() {
        return eventClass;
    }

    public static List<PubNubEventType<?>> values() {
        return ALL;
    }

    /** The type of events of that class; null for a class that does not travel over PubNub. */
    public static PubNubEventType<?> fromEventClass(Class<?> eventClass) {
        for (PubNubEventType<?> type : ALL) {
            if (type.eventClass == eventClass) {
                return type;
            }
        }
        return null;
    }

    /** The type with that name in a message; null when unknown. */
    public static PubNubEventType<?> fromTypeName(String typeName) {
        for (PubNubEventType<?> type : ALL) {
            if (type.typeName.equals(typeName)) {
                return type;
            }
        }
        return null;
    }
}
