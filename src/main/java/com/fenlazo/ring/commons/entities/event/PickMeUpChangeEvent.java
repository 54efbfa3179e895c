package com.fenlazo.ring.commons.entities.event;

/**
 * A pick-me-up request changed state (the request's id).
 */
public class PickMeUpChangeEvent extends Event {
    private String pickMeUpId;

    public String getPickMeUpId() {
        return pickMeUpId;
    }

    public PickMeUpChangeEvent setPickMeUpId(String pickMeUpId) {
        this.pickMeUpId = pickMeUpId;
        return this;
    }
}
