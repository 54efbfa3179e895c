/*
 * Holds a content-filtering folder: the member it belongs to (by user id and as a User), its
 * admin, paused, blocked, default and home flags, a display icon, and the logical devices grouped
 * in it. Every setter returns the folder so calls can be chained while building it, and hasDevices
 * tells whether the device list holds any entry.
 */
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
    /** The folder's internet is paused. */
    private boolean paused;
    /** The folder's devices are blocked. */
    private boolean blocked;
    /** The account's default folder (devices no member was given). */
    private boolean defaultFolder;
    /** The home network's own folder. */
    private boolean home;
    private User user;
    /**
     * Marked transient, so Java serialization skips it and a deserialized folder has a null icon
     * until setIcon runs.
     */
    private transient Drawable icon;
    /**
     * Starts empty rather than null, but setDevices can replace it with null, which hasDevices
     * allows for.
     */
    private List<LogicalDevice> devices = new ArrayList<>();

    /**
     * The id field lives in Entity, which has no setter, so this is how a folder's id gets set.
     */
    public Folder setId(String id) {
        this.id = id;
        return this;
    }

    /** The folder's id, as deep links and device actions name it. */
    public String getFolderId() {
        // Returns the same field as getId from Entity.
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

    public boolean isPaused() {
        return paused;
    }

    public Folder setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public Folder setBlocked(boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    /**
     * The field is named defaultFolder because default is a Java keyword; the getter and setter
     * drop the suffix.
     */
    public boolean isDefault() {
        return defaultFolder;
    }

    public Folder setDefault(boolean defaultFolder) {
        this.defaultFolder = defaultFolder;
        return this;
    }

    public boolean isHome() {
        return home;
    }

    public Folder setHome(boolean home) {
        this.home = home;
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
        // False for both a null list and an empty one.
        return devices != null && !devices.isEmpty();
    }
}
