package com.fenlazo.ring.commons.entities;

/**
 * One entry of a member's location history as the gateway keeps it: what kind of entry it is
 * (location, check-in, geofence, schedule check; HistoryType's type strings), where the member
 * was, and for a check-in its event and whether a parent has seen it. A geofence entry names its
 * place.
 */
public class HistoryRecord extends Entity {
    private String type;
    private String eventId;
    private boolean acknowledged;
    private String placeId;
    private Location location;

    public HistoryRecord setId(String id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public HistoryRecord setType(String type) {
        this.type = type;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public HistoryRecord setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public HistoryRecord setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
        return this;
    }

    public String getPlaceId() {
        return placeId;
    }

    public HistoryRecord setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public HistoryRecord setLocation(Location location) {
        this.location = location;
        return this;
    }
}
