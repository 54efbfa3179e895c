package com.fenlazo.locator.bizlogic.user

/**
 * Whether a family member's devices are enrolled in the home network's content filtering.
 */
enum class HomeNetworkEnrollment {
    ENROLLED,
    NOT_ENROLLED
}
