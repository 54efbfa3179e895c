/*
 * Two provider kinds; fromString is plain valueOf, so it needs an exact constant name.
 */
package com.fenlazo.finder.android.common.model;

public enum ProviderType {

    CARRIER,
    SPARKLE,
    ;

    public static ProviderType fromString(String name) {
        return ProviderType.valueOf(name);
    }
}
