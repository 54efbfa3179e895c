package com.fenlazo.ring.commons.entities.event;

/**
 * Whether the app may show notifications on a member's device.
 */
public class PushPermissionsStateEvent extends Event {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public PushPermissionsStateEvent setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
