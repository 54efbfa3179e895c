package com.talvario.sdk.types;

/**
 * How a drive was started or stopped.
 */
public enum DriveStartStopMethod {
    MANUAL, AUTOMATIC, TAG
}
