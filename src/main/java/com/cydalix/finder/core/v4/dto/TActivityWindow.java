/*
 * Describes a named activity window, optionally tied to an asset, with its time window, its type
 * and a locked flag. Neither constructor sets windowType or locked, so those stay null and false
 * until their setters are called.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public class TActivityWindow
        implements Serializable {
    /**
     * Defaults to false and is changed only through setLocked.
     */
    private boolean locked;
    private TActivityWindowType windowType;
    private Long id;
    private Long assetId;
    private String name;
    private TTimeWindow timeWindow;

    public TActivityWindow() {
    }

    /**
     * Leaves assetId and windowType null, so the window is not tied to any asset until setAssetId
     * is called.
     */
    public TActivityWindow(Long id, String name, TTimeWindow timeWindow) {
        this.id = id;
        this.name = name;
        this.timeWindow = timeWindow;
    }

    /**
     * Same as the three-argument form but also records the owning asset.
     */
    public TActivityWindow(Long id, Long assetId, String name, TTimeWindow timeWindow) {
        this.id = id;
        this.assetId = assetId;
        this.name = name;
        this.timeWindow = timeWindow;
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TTimeWindow getTimeWindow() {
        return timeWindow;
    }

    public void setTimeWindow(TTimeWindow timeWindow) {
        this.timeWindow = timeWindow;
    }

    public TActivityWindowType getWindowType() { return windowType; }

    public void setWindowType(TActivityWindowType windowType) {
        this.windowType = windowType;
    }

    public void setLocked(boolean locked) { this.locked = locked; }

    public boolean isLocked() { return locked; }
}
