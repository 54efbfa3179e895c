package com.pelvatix.familybase

/** Preference keys shared by the onboarding screens. */
object Constants {
    /** "true" while onboarding creates only the parent's own profile. */
    const val KEY_ONLY_PROFILE = "ONLY_PROFILE"
    const val KEY_SELECTED_PROFILE_ID = "SELECTED_PROFILE_ID"
}
