package com.fenlazo.finder.cni.util.analytics;

public abstract class AnalyticsTracker
{

    /**
     * Tracks analytics on an event. Override {@code isEnabled} to specify if analytics should be tracked.
     * @return true if analytics were tracked, false if not
     */
    public final boolean track()
    {
        boolean tracked = false;
        if (isEnabled()) {
            sendEvent();
            tracked = true;
        }
        return tracked;
    }

    /**
     * Package-private, so subclasses must live in this package. track() calls it only when
     * isEnabled() returns true.
     */
    abstract void sendEvent();

    /**
     * Override to specify if the event should be tracked. By default all events are enabled.
     * @return true if the event should be tracked, false if not
     */
    public boolean isEnabled()
    {
        return true;
    }

}
