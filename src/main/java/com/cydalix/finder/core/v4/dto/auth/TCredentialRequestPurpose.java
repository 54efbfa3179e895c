package com.cydalix.finder.core.v4.dto.auth;

/**
 * Seven purposes a credential request can serve, from sign-up to mobile authentication.
 */
public enum TCredentialRequestPurpose {
    SIGNUP, DEMO_SIGNUP, RESET_PASSWORD, UNPROVISIONED_ACCOUNT, ALTERNATE_AUTH, CHILD_PERMISSION, MOBILE_AUTH
}
