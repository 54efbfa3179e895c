package com.fenlazo.ring.commons.entities.optimizely

/**
 * An A/B experiment, by the key it has in the experiment service.
 */
enum class ABKey(val key: String) {
    GET_STARTED("get_started"),
    ONBOARDING_WIZARD("onboarding_wizard"),
    PAIRING_UPSELL("pairing_upsell"),
    SELECT_PLAN("select_plan")
}
