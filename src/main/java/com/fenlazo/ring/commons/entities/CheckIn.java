package com.fenlazo.ring.commons.entities;

/**
 * A check-in a member sent: the event it came in and where the member was.
 */
public class CheckIn extends Entity {
    private String eventId;
    private String userId;
    private Location location;
    private boolean acknowledged;

    public CheckIn setId(String id) {
        this.id = id;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public CheckIn setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CheckIn setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Location getLocation() {
        return location;
    }

    public CheckIn setLocation(Location location) {
        this.location = location;
        return this;
    }

    /** Whether a parent saw the check-in. */
    public boolean isAcknowledged() {
        return acknowledged;
    }

    public CheckIn setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
        return this;
    }
}
