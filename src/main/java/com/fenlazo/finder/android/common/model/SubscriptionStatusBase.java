/*
 * Base model for a subscription update: an overall UpdateStatus, a completion flag and a per-line
 * MemberStatus map keyed by mdn.
 */
package com.fenlazo.finder.android.common.model;

import java.util.Map;

public abstract class SubscriptionStatusBase {

    /**
     * SubscriptionStatus.fromV4 maps v4 member statuses by name, so renaming a constant here
     * breaks that conversion.
     */
    public enum MemberStatus {
        NOT_REQUESTED,
        REQUESTED_ACTIVE,
        REQUESTED_UNAVAILABLE,
        REQUESTED_PENDING,
        NOT_REQUESTED_PENDING,
        NO_CHANGE_REQUESTED,
        UNKNOWN,
    }

    public static enum UpdateStatus {
        SERVICE_UNAVAILABLE,
        CONFLICT,
        IN_PROGRESS,
        SUCCESS,
        FAILURE,
    }

    /**
     * Package-private so fromV4 in this package can set them without a constructor.
     */
    UpdateStatus status;
    boolean updateCompleted;
    Map<String, MemberStatus> memberStatus;

    /**
     * Leaves status and memberStatus null and updateCompleted false until a subclass fills them.
     */
    protected SubscriptionStatusBase() {
        // used as the base constructor for 'fromV4()' methods
    }

    public SubscriptionStatusBase(UpdateStatus status, boolean updateCompleted, Map<String, MemberStatus> memberStatus) {
        this.status = status;
        this.updateCompleted = updateCompleted;
        this.memberStatus = memberStatus;
    }

    /**
     * @return the status
     */
    public UpdateStatus getStatus() {
        return status;
    }

    /**
     * @return the updateCompleted
     */
    public boolean getUpdateCompleted() {
        return updateCompleted;
    }

    /**
     * @return the memberStatus
     */
    public Map<String, MemberStatus> getMemberStatus() {
        // Returns the stored map itself; callers that change it change this object.
        return memberStatus;
    }

    @Override
    public String toString() {
        return "["
              + "SubscriptionStatus: "
              + "status="
              + status
              + ", "
              + "updateCompleted="
              + updateCompleted
              + ", "
              + "memberStatus="
              + memberStatus
              + "]";
    }
}
