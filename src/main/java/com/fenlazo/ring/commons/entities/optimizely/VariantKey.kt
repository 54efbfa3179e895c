package com.fenlazo.ring.commons.entities.optimizely

/**
 * The keys of the variants an experiment can hand out.
 */
enum class VariantKey(val key: String) {
    CONTROL("control"),
    COPY("copy"),
    ICON_BACKGROUND("icon_background"),
    PHOTO_BACKGROUND("photo_background"),
    SINGLE_VALUE_PROP("single_value_prop"),
    UMBRELLA_BACKGROUND("umbrella_background"),
    SHIELD_NEW_COPY("shield_new_copy"),
    SHIELD_OLD_COPY("shield_old_copy"),
    NO_ONBOARDING("no_onboarding"),
    EXPERIMENT("experiment"),
    NONE("none")
}
