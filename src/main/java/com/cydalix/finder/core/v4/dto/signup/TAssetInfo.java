/*
 * A serializable value object that pairs a display name and an mdn string with a
 * TLocateNotification. Besides the plain accessors, it defines equals and hashCode over all three
 * fields so instances can be compared by content or used as keys in hash-based collections.
 */
package com.cydalix.finder.core.v4.dto.signup;

import com.cydalix.finder.core.v4.dto.account.TLocateNotification;

import java.io.Serializable;

public class TAssetInfo implements Serializable {

    private String displayName;
    private String mdn;
    private TLocateNotification notification;

    public TAssetInfo() {
    }

    public TAssetInfo(String displayName, String mdn, TLocateNotification notification) {
        this.displayName = displayName;
        this.mdn = mdn;
        this.notification = notification;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public TLocateNotification getNotification() {
        return notification;
    }

    public void setNotification(TLocateNotification notification) {
        this.notification = notification;
    }

    /**
     * Folds the three fields in order, starting from 1 and multiplying by 31 each step, with a
     * null field adding 0. With all three fields null this gives 31 * (31 * (31 * 1)) = 29791. Any
     * field added to equals must also be added here.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
        result = prime * result + ((mdn == null) ? 0 : mdn.hashCode());
        result = prime * result + ((notification == null) ? 0 : notification.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TAssetInfo other = (TAssetInfo) obj;
        // The same null-safe check is repeated for each field: two nulls count as equal, and a
        // null never equals a non-null value. notification relies on TLocateNotification's own
        // equals.
        if (displayName == null) {
            if (other.displayName != null) {
                return false;
            }
        } else if (!displayName.equals(other.displayName)) {
            return false;
        }
        if (mdn == null) {
            if (other.mdn != null) {
                return false;
            }
        } else if (!mdn.equals(other.mdn)) {
            return false;
        }
        if (notification == null) {
            if (other.notification != null) {
                return false;
            }
        } else if (!notification.equals(other.notification)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Includes notification through its own toString.
        return "TAssetInfo [displayName=" + displayName + ", mdn=" + mdn + ", notification=" + notification + "]";
    }

}
