package com.fenlazo.ring.commons.entities.feedback

/**
 * When the rating dialog was put off ("remind me later"), in epoch milliseconds; 0 when never.
 */
data class FeedbackConditions(var remindMeLaterMillis: Long = 0) {
    fun setRemindMeLater() {
        remindMeLaterMillis = System.currentTimeMillis()
    }
}
