package com.fenlazo.ring.commons.entities.event;

/**
 * A parent saw a member's check-in (the check-in's event id).
 */
public class CheckinAcknowledgeEvent extends Event {
    private String checkinEventId;

    public String getCheckinEventId() {
        return checkinEventId;
    }

    public CheckinAcknowledgeEvent setCheckinEventId(String checkinEventId) {
        this.checkinEventId = checkinEventId;
        return this;
    }
}
