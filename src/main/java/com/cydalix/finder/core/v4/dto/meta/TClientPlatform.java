/*
 * Names nine client platforms, keeping the two Windows Phone entries apart.
 */
package com.cydalix.finder.core.v4.dto.meta;

public enum TClientPlatform {
    WEB,
    ANDROID,
    BLACKBERRY,
    IOS,
    WINDOWS,
    WINDOWS_PHONE_7,
    WINDOWS_PHONE_8,
    OSX,
    CHROME_OS
}
