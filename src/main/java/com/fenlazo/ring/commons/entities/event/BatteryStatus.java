package com.fenlazo.ring.commons.entities.event;

/**
 * Whether a device's battery is charging, as the device reports it.
 */
public enum BatteryStatus {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL
}
