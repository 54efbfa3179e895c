/*
 * Names five session kinds: standard, sign-up, demo sign-up, password reset and superuser.
 */
package com.cydalix.finder.core.v4.dto.auth;

public enum TAuthSessionType {
    STANDARD,
    SIGN_UP,
    DEMO_SIGNUP,
    RESET_PASSWORD,
    SUPERUSER
}
