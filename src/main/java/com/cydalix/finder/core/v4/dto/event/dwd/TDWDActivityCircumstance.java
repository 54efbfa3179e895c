/*
 * Lists two circumstances that a TDWDPhoneActivityEvent attaches to its activity.
 */
package com.cydalix.finder.core.v4.dto.event.dwd;

public enum TDWDActivityCircumstance {
    OPEN_WHEN_DRIVING_BEGAN,
    ACCESS_VIA_WHITELISTED_APP
}
