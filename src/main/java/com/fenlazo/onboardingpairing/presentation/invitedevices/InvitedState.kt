package com.fenlazo.onboardingpairing.presentation.invitedevices

/**
 * Enum to store the invite status of a device
 */
enum class InvitedState {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal and compareTo results.
     */
    UNDECIDED,
    INVITED,
    SKIPPED,
    PENDING,
    PAIRED
}
