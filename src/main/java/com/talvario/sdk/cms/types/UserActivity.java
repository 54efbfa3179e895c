package com.talvario.sdk.cms.types;

/**
 * An activity the mobile services detected (e.g. IN_VEHICLE, WALKING) with its confidence in percent.
 */
public class UserActivity {
    public final String type;
    public final int confidence;

    public UserActivity(String type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }
}
