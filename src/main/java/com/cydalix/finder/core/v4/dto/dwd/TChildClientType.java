/*
 * Names the kinds of client platform, with UNKNOWN as the first constant.
 */
package com.cydalix.finder.core.v4.dto.dwd;

public enum TChildClientType {

    UNKNOWN,
    ANDROID,
    IPHONE,
    BLACKBERRY,
    BREW,
    WINDOWS_MOBILE
}
