package com.talvario.sdk.types;

/**
 * HIGH while a drive is recorded, LOW otherwise.
 */
public enum RecordingLevel {
    HIGH, LOW
}
