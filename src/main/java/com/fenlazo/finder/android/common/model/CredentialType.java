/*
 * Enumerates credential kinds and parses them from their exact constant names.
 */
package com.fenlazo.finder.android.common.model;

public enum CredentialType {

    CARRIER_PHONE_NUMBER_PASSWORD,
    CARRIER_SSO_TOKEN,
    EMAIL_PASSWORD,
    IDENTITY_TOKEN,
    NAME_PASSWORD,
    PHONE_NUMBER_PASSWORD,
    SIGN_UP_CARRIER_SUPPLIED,
    SIGN_UP_DEBUG,
    SIGN_UP_DEMO,
    SIGN_UP_IDENTITY_TOKEN,
    SIGN_UP_MOBILE_ORIGINATED_SMS,
    SIGN_UP_TEMP_PASSWORD,
    SUPERUSER,
    SUPERUSER_IMPERSONATION,
    VERIZON_AM;

    /**
     * Delegates to valueOf, so the match is case-sensitive, an unknown name throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static CredentialType fromString(String credentialTypeString) {
        return CredentialType.valueOf(credentialTypeString);
    }

}
