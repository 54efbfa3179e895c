/*
 * Lists the topics the more-info screen can explain. MoreInfoView passes a topic through its
 * Bundle by name, so renaming a constant changes the stored value.
 */
package com.fenlazo.ring.commons.base.moreinfo.data

/**
 * The topics of the "more info" screen.
 */
enum class MoreInfoContent {
    BLOCKED,
    CALL_LIMITS,
    DATA_LIMITS,
    IMPROVE_LOCATION,
    KIDS_PLAN_DATA_LIMITS,
    KIDS_PLAN_TIME_RESTRICTIONS,
    KIDS_PLAN_TRUSTED,
    PLACES,
    PURCHASE_LIMITS,
    RANKINGS,
    RESET_CONTENT_FILTERING,
    TABLET_LOCATION,
    TABLET_TAMPER,
    TAMPER,
    TAMPER_NOTIFICATION,
    TEXT_LIMITS,
    TIME_RESTRICTIONS,
    TRUSTED
}
