/*
 * The drive detectors a Configuration can name as active.
 */
package com.talvario.sdk.types;

public enum DriveDetectorType {
    NONE, PHONE_ONLY, TAG, EXTERNAL_ONLY, EXTERNAL_WITH_TAG
}
