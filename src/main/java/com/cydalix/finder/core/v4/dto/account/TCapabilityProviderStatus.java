/*
 * Records, for one provider type, whether a capability is available and the set of
 * TUnavailableReason values behind it; TCapability groups these in its providerStatuses set. It is
 * a serializable bean with getters, setters and a readable toString.
 */
package com.cydalix.finder.core.v4.dto.account;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class TCapabilityProviderStatus implements Serializable {

    private TProviderType providerType = null;
    /**
     * Defaults to false; its getter is named getStatus, not isStatus.
     */
    private boolean status = false;
    /**
     * Empty HashSet by default; the full constructor and the setter store the given reference,
     * which may be null.
     */
    private Set<TUnavailableReason> unavailableReasons = new HashSet<TUnavailableReason>();


    public TCapabilityProviderStatus() {
    }

    public TCapabilityProviderStatus(TProviderType providerType,
            boolean status,
            Set<TUnavailableReason> unavailableReasons) {
        this.providerType = providerType;
        this.status = status;
        this.unavailableReasons = unavailableReasons;
    }


    public TProviderType getProviderType() {
        return providerType;
    }

    public void setProviderType(TProviderType providerType) {
        this.providerType = providerType;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Set<TUnavailableReason> getUnavailableReasons() {
        return unavailableReasons;
    }

    public void setUnavailableReasons(Set<TUnavailableReason> unavailableReasons) {
        this.unavailableReasons = unavailableReasons;
    }

    /**
     * Prints providerType, status and reasons in brackets, with the set shown through its own
     * toString.
     */
    public String toString() {
        final StringBuffer result = new StringBuffer();
        result.append("TCapabilityProviderStatus ")
                .append("[providerType=").append(providerType).append(", ")
                .append("status=").append(status).append(", ")
                .append("unavailableReasons=").append(unavailableReasons).append("]");
        return result.toString();
    }

}
