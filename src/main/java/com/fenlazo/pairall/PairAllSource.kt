package com.fenlazo.pairall

/**
 * Where the pair-all flow was opened from; eventValue is the "source" sent with its analytics.
 * Screens pass it to each other as its ordinal.
 */
enum class PairAllSource(val eventValue: String) {
    LOCATION("location"),
    PREMIUM("premium"),
    SETTINGS("settings")
}
