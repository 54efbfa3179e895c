package com.fenlazo.finder.cni.model;

public enum ChildState {

    // State not yet known.
    STATE_UNKNOWN,

    // Line has been suspended.
    STATE_SUSPENDED,

    // Line has never been activated.
    STATE_UNACTIVATED,

    // Line has begun activation.
    STATE_ACTIVATING,

    // Line has been attempted to be activated but has not activated before the timeout period.
    STATE_ACTIVATING_TIMEOUT,

    // Line has been activated and is fine.
    STATE_ACTIVATED,

    // Line has been tampered.
    STATE_TAMPER,

    /**
     * State for when the user's plan is downgraded.
     */
    STATE_DOWNGRADE;

    /**
     * UNKNOWN, SUSPENDED and DOWNGRADE count as not added to the plan. Every other state does.
     */
    public static boolean isAddedToPlan(ChildState childState) {
        return childState == STATE_UNACTIVATED ||
                childState == STATE_ACTIVATING ||
                childState == STATE_ACTIVATING_TIMEOUT ||
                childState == STATE_ACTIVATED ||
                childState == STATE_TAMPER;
    }
}
