/*
 * Carries one device's battery reading, with both the level and the status nullable. The id, user
 * and group setters are overridden only to narrow their return type, so a chain keeps the
 * BatteryStateEvent setters within reach.
 */
package com.fenlazo.ring.commons.entities.event;

/**
 * A device's battery level (percent) and charging state.
 */
public class BatteryStateEvent extends Event {
    private String deviceId;
    private Integer level;
    private BatteryStatus status;

    /**
     * Delegates to Event's setter, then returns this as the subclass type, so
     * setId(...).setLevel(...) compiles.
     */
    @Override
    public BatteryStateEvent setId(String id) {
        super.setId(id);
        return this;
    }

    @Override
    public BatteryStateEvent setUserId(String userId) {
        super.setUserId(userId);
        return this;
    }

    @Override
    public BatteryStateEvent setGroupId(String groupId) {
        super.setGroupId(groupId);
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public BatteryStateEvent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public BatteryStateEvent setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public BatteryStatus getStatus() {
        return status;
    }

    public BatteryStateEvent setStatus(BatteryStatus status) {
        this.status = status;
        return this;
    }
}
