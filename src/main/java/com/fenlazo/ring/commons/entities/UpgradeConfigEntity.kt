package com.fenlazo.ring.commons.entities

/**
 * Whether this app version must or should be upgraded, and the message to show.
 */
data class UpgradeConfigEntity(
        val upgradeAction: UpgradeActionEnum,
        val upgradeMessage: String? = null
) {
    enum class UpgradeActionEnum {
        NO_ACTION,
        SUGGEST_UPGRADE,
        FORCE_UPGRADE
    }
}
