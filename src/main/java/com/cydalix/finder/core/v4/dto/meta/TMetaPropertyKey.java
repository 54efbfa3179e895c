/*
 * Names four meta property keys: a short code, two URLs and a trial length.
 */
package com.cydalix.finder.core.v4.dto.meta;

public enum TMetaPropertyKey {
    MOBILE_ORIGINATED_AUTH_SHORT_CODE,
    TOS_URL,
    CANCEL_URL,
    FREE_TRIAL_DURATION,
}
