/*
 * Device platform kinds, with UNKNOWN as an explicit value; carries no behavior.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;

public enum Platform implements Serializable {

    ANDROID,
    BLACKBERRY,
    BREW,
    IOS,
    UNKNOWN,
    WINDOWS_MOBILE,

}
