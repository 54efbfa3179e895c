package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/**
 * Alert on entering or exiting a GeoZone or GeoFence.
 */
public enum TAlertDirection
        implements Serializable {
    /**
     * Enum constants are serialized by name, so renaming one breaks previously serialized values.
     */
    INSIDE, OUTSIDE, INSIDE_OUTSIDE, NONE;
}
