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
    public static final PubNubEventType<BatteryStateEvent> BATTERY_STATE = new PubNubEventType<>("batteryState", BatteryStateEvent.class, true, false, false);
    public static final PubNubEventType<CheckinEvent> CHECKIN = new PubNubEventType<>("checkin", CheckinEvent.class, true, false, true);
    public static final PubNubEventType<CheckinAcknowledgeEvent> CHECKIN_ACKNOWLEDGE = new PubNubEventType<>("checkinAcknowledge", CheckinAcknowledgeEvent.class, false, false, true);
    public static final PubNubEventType<ContactSyncEvent> CONTACT_SYNC = new PubNubEventType<>("contactSync", ContactSyncEvent.class, false, false, true);
    public static final PubNubEventType<GeofenceEvent> GEOFENCE = new PubNubEventType<>("geofence", GeofenceEvent.class, true, false, true);
    public static final PubNubEventType<LocationEvent> LOCATION = new PubNubEventType<>("location", LocationEvent.class, true, false, false);
    public static final PubNubEventType<LocationStateEvent> LOCATION_STATE = new PubNubEventType<>("locationState", LocationStateEvent.class, true, false, false);
    public static final PubNubEventType<PickMeUpChangeEvent> PICK_ME_UP_CHANGE = new PubNubEventType<>("pickMeUpChange", PickMeUpChangeEvent.class, false, true, true);
    public static final PubNubEventType<PushPermissionsStateEvent> PUSH_PERMISSIONS_STATE = new PubNubEventType<>("pushPermissionsState", PushPermissionsStateEvent.class, true, false, false);

    private static final List<PubNubEventType<?>> ALL = Collections.unmodifiableList(Arrays.asList(BATTERY_STATE, CHECKIN,
            CHECKIN_ACKNOWLEDGE, CONTACT_SYNC, GEOFENCE, LOCATION, LOCATION_STATE, PICK_ME_UP_CHANGE, PUSH_PERMISSIONS_STATE));

    private final String typeName;
    private final Class<T> eventClass;
    private final boolean onAdminChannel;
    private final boolean variable;
    private final boolean push;

    /**
     * onAdminChannel: a member's report to the parents (admin channel), else a message to the
     * members' devices (managed channel); variable: sent on both; push: also pushed to a device
     * that is asleep.
     */
    private PubNubEventType(String typeName, Class<T> eventClass, boolean onAdminChannel, boolean variable, boolean push) {
        this.typeName = typeName;
        this.eventClass = eventClass;
        this.onAdminChannel = onAdminChannel;
        this.variable = variable;
        this.push = push;
    }

    public boolean isOnAdminChannel() {
        return onAdminChannel;
    }

    public boolean isVariable() {
        return variable;
    }

    public boolean isPush() {
        return push;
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
