/*
 * Serializable result of an update push: a completed flag, a TUpdateStatus value and a map from
 * String keys to per-member TMemberStatus values, all reached through plain accessors.
 */
package com.cydalix.finder.core.v4.dto.subscription;

import java.io.Serializable;
import java.util.Map;

/**
 * Represents the response returned from the service indicating
 * whether or not the push to the carrier succeeded or failed.
 */
public class TSubscriptionStatus implements Serializable {

    /**
     * Kept apart from status; nothing in this class keeps the two consistent, so completed can be
     * true alongside any TUpdateStatus value.
     */
    private boolean completed;
    private TUpdateStatus status;
    private Map<String, TMemberStatus> memberStatus;

    /**
     * Leaves completed false and both status and memberStatus null.
     */
    public TSubscriptionStatus() {}

    public TSubscriptionStatus(boolean completed, TUpdateStatus status, Map<String, TMemberStatus> memberStatus) {
        this.completed    = completed;
        this.status       = status;
        this.memberStatus = memberStatus;
    }

    public TUpdateStatus getStatus() {
        return status;
    }

    public void setStatus(TUpdateStatus status) {
        this.status = status;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public Map<String, TMemberStatus> getMemberStatus() {
        return this.memberStatus;
    }

    public void setMemberStatus(Map<String, TMemberStatus> memberStatus) {
        this.memberStatus = memberStatus;
    }
}
