/*
 * Holds one capability's state as a serializable value: its type, an optional time until which it
 * is paused, and a set of per-provider statuses, each a TCapabilityProviderStatus. Fields are read
 * and written only through plain getters and setters, with no checks and no copying.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TCapability implements Serializable {

    private TCapabilityType capabilityType = null;
    private Date pauseUntilTime = null;
    /**
     * Starts as an empty HashSet, so an instance from the no-arg constructor returns an empty set
     * rather than null; the full constructor and the setter replace it with whatever reference is
     * given, null included.
     */
    private Set<TCapabilityProviderStatus> providerStatuses = new HashSet<TCapabilityProviderStatus>();


    public TCapability() {
    }

    /**
     * Stores all three arguments as given; the caller's set is kept itself, so later changes to it
     * show through getProviderStatuses.
     */
    public TCapability(TCapabilityType capabilityType,
            Date pauseUntilTime,
            Set<TCapabilityProviderStatus> providerStatuses) {
        this.capabilityType = capabilityType;
        this.pauseUntilTime = pauseUntilTime;
        this.providerStatuses = providerStatuses;
    }


    public TCapabilityType getCapabilityType() {
        return capabilityType;
    }

    public void setCapabilityType(TCapabilityType capabilityType) {
        this.capabilityType = capabilityType;
    }

    public Date getPauseUntilTime() {
        return pauseUntilTime;
    }

    public void setPauseUntilTime(Date pauseUntilTime) {
        this.pauseUntilTime = pauseUntilTime;
    }

    public Set<TCapabilityProviderStatus> getProviderStatuses() {
        return providerStatuses;
    }

    public void setProviderStatuses(Set<TCapabilityProviderStatus> providerStatuses) {
        this.providerStatuses = providerStatuses;
    }

    /**
     * Builds a bracketed list of the three fields; a null field prints as null and the set prints
     * through its own toString.
     */
    public String toString() {
        final StringBuffer result = new StringBuffer();
        result.append("TCapability ")
                .append("[capabilityType=").append(capabilityType).append(", ")
                .append("pauseUntilTime=").append(pauseUntilTime).append(", ")
                .append("providerStatuses=").append(providerStatuses).append("]");
        return result.toString();
    }

}
