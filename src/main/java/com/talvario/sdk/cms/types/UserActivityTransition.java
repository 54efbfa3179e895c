package com.talvario.sdk.cms.types;

/**
 * The user entering or leaving an activity (e.g. IN_VEHICLE).
 */
public class UserActivityTransition {
    public final String type;
    public final boolean entering;

    public UserActivityTransition(String type, boolean entering) {
        this.type = type;
        this.entering = entering;
    }
}
