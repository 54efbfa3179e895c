package com.fenlazo.finder.android.common.model;

public enum ProviderType {

    CARRIER,
    SPARKLE,
    ;

    /**
     * Case-sensitive. An unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static ProviderType fromString(String str) {
        return ProviderType.valueOf(str);
    }
}
