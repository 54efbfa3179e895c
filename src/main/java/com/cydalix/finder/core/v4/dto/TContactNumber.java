/*
 * One phone number of a contact, with a validity flag and two independent list flags.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/**
 * Represents one phone number for one contact.
 */
public class TContactNumber
        implements Serializable {
    private long id;
    /**
     * Stored as given, with no format or null check.
     */
    private String phoneNumber;
    /**
     * The field is named isValid but is exposed as isValid()/setValid(), so bean-style tools see a
     * property called valid.
     */
    private boolean isValid;
    /**
     * Independent of onWatchList, so nothing prevents both flags from being true at once.
     */
    private boolean onWhiteList;
    private boolean onWatchList;

    public TContactNumber() {
    }

    public TContactNumber(long id, String phoneNumber, boolean isValid, boolean onWhiteList, boolean onWatchList) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.isValid = isValid;
        this.onWhiteList = onWhiteList;
        this.onWatchList = onWatchList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isOnWhiteList() {
        return onWhiteList;
    }

    public void setOnWhiteList(boolean onWhiteList) {
        this.onWhiteList = onWhiteList;
    }

    public boolean isOnWatchList() {
        return onWatchList;
    }

    public void setOnWatchList(boolean onWatchList) {
        this.onWatchList = onWatchList;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
