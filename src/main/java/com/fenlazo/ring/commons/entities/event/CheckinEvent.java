package com.fenlazo.ring.commons.entities.event;

import com.fenlazo.ring.commons.entities.Location;

/**
 * A member checked in from where they are.
 */
public class CheckinEvent extends Event {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public CheckinEvent setLocation(Location location) {
        this.location = location;
        return this;
    }
}
