/*
 * Pairs an asset name and a TLocateResult with the Date of the event and a primitive long id. It
 * holds the asset's name rather than its id, unlike TAssetEvent, and it does not extend TEvent.
 * The no-argument constructor leaves the id at 0 and the object fields null.
 */
package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;
import java.util.Date;

/** A location event of an asset. */
public class TLocationEvent implements Serializable {
    private long id;
    private String assetName;
    private TLocateResult locateResult;
    /**
     * Stored by reference, so changing the Date that getDate returns also changes this event.
     */
    private Date date;

    public TLocationEvent() {
    }

    public TLocationEvent(long id, String assetName, TLocateResult locateResult, Date date) {
        this.id = id;
        this.assetName = assetName;
        this.locateResult = locateResult;
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public TLocateResult getLocateResult() {
        return locateResult;
    }

    public void setLocateResult(TLocateResult locateResult) {
        this.locateResult = locateResult;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
