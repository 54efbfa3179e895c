/*
 * Device platform kinds, with UNKNOWN available when none of the named platforms applies.
 */
package com.cydalix.finder.core.v4.dto;

public enum TPlatform {
    ANDROID,
    BLACKBERRY,
    IOS,
    BREW,
    WINDOWS_MOBILE,
    UNKNOWN
}
