/*
 * Holds a content-filter device's name, folder and primary and active flags with chained setters,
 * plus its last reported state flags, which are read-only. Identity rests on the id alone.
 */
package com.fenlazo.ring.commons.entities.device;

import com.fenlazo.ring.commons.entities.Entity;
import com.fenlazo.ring.gateway.model.DeviceStateFlags;

/**
 * One device of a member (phone, tablet, computer) as the content filter knows it, in one folder.
 */
public class LogicalDevice extends Entity {
    private String name;
    private String folderId;
    private boolean primary;
    /**
     * A new device counts as active until setActive(false) is called.
     */
    private boolean active = true;
    /** What the device last reported to the gateway (VPN, location and the like). */
    private DeviceStateFlags stateFlags;

    public LogicalDevice setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public LogicalDevice setName(String name) {
        this.name = name;
        return this;
    }

    public String getFolderId() {
        return folderId;
    }

    public LogicalDevice setFolderId(String folderId) {
        this.folderId = folderId;
        return this;
    }

    public boolean isPrimary() {
        return primary;
    }

    public LogicalDevice setPrimary(boolean primary) {
        this.primary = primary;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public LogicalDevice setActive(boolean active) {
        this.active = active;
        return this;
    }

    public DeviceStateFlags getStateFlags() {
        return stateFlags;
    }

    /**
     * Equal only when both ids are non-null and the same. A device without an id is never equal to
     * anything, itself included, because the null check comes first.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LogicalDevice && id != null && id.equals(((LogicalDevice) o).id);
    }

    /**
     * Agrees with equals: devices with the same id hash alike, and every device without an id
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
