package com.fenlazo.locator.bizlogic.location.impl

/**
 * Whether a member's device still reports: its last location is recent, too old (the heartbeat
 * is lost), or no location is known yet.
 */
enum class HeartbeatState {
    UNKNOWN,
    HEART_BEAT_OK,
    HEART_BEAT_LOST
}
