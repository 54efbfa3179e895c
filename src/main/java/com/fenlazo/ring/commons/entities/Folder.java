package com.fenlazo.ring.commons.entities;

import android.graphics.drawable.Drawable;

import com.fenlazo.ring.commons.entities.device.LogicalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's folder of devices (phones, tablets, computers) that content filtering treats as one.
 */
public class Folder extends Entity {
    private String displayName;
    private String userId;
    private boolean admin;
    private User user;
    private transient Drawable icon;
    private List<LogicalDevice> devices = new ArrayList<>();

    public Folder setId(String id) {
        this.id = id;
        return this;
    }

    /** The folder's id, as deep links and device actions name it. */
    public String getFolderId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Folder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public Folder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isAdmin() {
        return admin;
    }

    public Folder setAdmin(boolean admin) {
        this.admin = admin;
        return this;
    }

    public User getUser() {
        return user;
    }

    public Folder setUser(User user) {
        this.user = user;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Folder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public List<LogicalDevice> getDevices() {
        return devices;
    }

    public Folder setDevices(List<LogicalDevice> devices) {
        this.devices = devices;
        return this;
    }

    public boolean hasDevices() {
        return devices != null && !devices.isEmpty();
    }
}
