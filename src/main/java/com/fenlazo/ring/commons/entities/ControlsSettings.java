package com.fenlazo.ring.commons.entities;

/**
 * A member's stored controls settings, kept by user id.
 */
public class ControlsSettings extends Entity {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public ControlsSettings setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
