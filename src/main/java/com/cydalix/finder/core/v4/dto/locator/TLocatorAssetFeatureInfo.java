/*
 * Pairs an activeSinceRequest flag with a TLocateNotification for one locator asset feature,
 * exposing both through plain accessors and a toString that prints them.
 */
package com.cydalix.finder.core.v4.dto.locator;

import com.cydalix.finder.core.v4.dto.account.TLocateNotification;

import java.io.Serializable;

public class TLocatorAssetFeatureInfo implements Serializable {

    private boolean activeSinceRequest;
    private TLocateNotification locateNotification;

    /**
     * Starts with activeSinceRequest false and no notification.
     */
    public TLocatorAssetFeatureInfo() {
    }

    public TLocatorAssetFeatureInfo(boolean activeSinceRequest, TLocateNotification locateNotification) {
        this.activeSinceRequest = activeSinceRequest;
        this.locateNotification = locateNotification;
    }

    public TLocateNotification getLocateNotification() {
        return locateNotification;
    }

    public void setLocateNotification(TLocateNotification locateNotification) {
        this.locateNotification = locateNotification;
    }

    public boolean isActiveSinceRequest() {
        return activeSinceRequest;
    }

    public void setActiveSinceRequest(boolean activeSinceRequest) {
        this.activeSinceRequest = activeSinceRequest;
    }

    @Override
    public String toString() {
        // The notification is concatenated through its own toString, so a null one prints as
        // "null", e.g. TLocatorAssetFeatureInfo{activeSinceRequest=false,
        // locateNotification=null}.
        return "TLocatorAssetFeatureInfo{" +
                "activeSinceRequest=" + activeSinceRequest +
                ", locateNotification=" + locateNotification +
                "}";
    }
}
