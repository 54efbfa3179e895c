package com.talvario.sdk.internal.types;

/**
 * Why the phone-only detector started a drive.
 */
public enum PhoneOnlyStartReason {
    MOTION, LOCATION, TEST
}
