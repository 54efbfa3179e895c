package com.fenlazo.ring.commons.entities.event;

import com.fenlazo.ring.commons.entities.Entity;

import java.util.Date;

/**
 * Something that happened to a member of a family group, sent over PubNub, push or the gateway.
 */
public abstract class Event extends Entity {
    protected String userId;
    protected String groupId;
    protected Date timestamp = new Date();

    public Event setId(String id) {
        this.id = id;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public Event setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public Event setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /** When the event was made. */
    public Date getTimestamp() {
        return timestamp;
    }

    public Event setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
