package com.fenlazo.ring.commons.cni.models.limits

/**
 * The kinds of time restriction; [tag] names the kind on a restriction.
 */
enum class RestrictionType(val tag: String) {
    SCHOOL_HOURS("school_hours"),
    NIGHT_HOURS("night_hours"),
    CUSTOM_HOURS("custom_hours");

    companion object {
        /** The kind that the tag names; CUSTOM_HOURS for any other tag. */
        @JvmStatic
        fun fromTag(tag: String?): RestrictionType = values().firstOrNull { it.tag == tag } ?: CUSTOM_HOURS
    }
}
