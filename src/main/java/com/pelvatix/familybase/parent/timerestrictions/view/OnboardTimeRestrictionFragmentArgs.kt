/*
 * Carries one boolean onboarding flag to a navigation destination under the key "IS_ONBOARD". It
 * converts the flag to and from a Bundle or a SavedStateHandle, and both readers fall back to
 * false when the key is missing.
 */
package com.pelvatix.familybase.parent.timerestrictions.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnboardTimeRestrictionFragmentArgs(
    val ISONBOARD: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("IS_ONBOARD", this.ISONBOARD)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("IS_ONBOARD", this.ISONBOARD)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardTimeRestrictionFragmentArgs {
            bundle.setClassLoader(OnboardTimeRestrictionFragmentArgs::class.java.classLoader)
            val ISONBOARD: Boolean
            // An absent key gives false, the same as the constructor default, so a bundle built
            // without this argument still parses.
            if (bundle.containsKey("IS_ONBOARD")) {
                ISONBOARD = bundle.getBoolean("IS_ONBOARD")
            } else {
                ISONBOARD = false
            }
            return OnboardTimeRestrictionFragmentArgs(ISONBOARD)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnboardTimeRestrictionFragmentArgs {
            val ISONBOARD: Boolean
            // Only the presence of the key is checked here. The stored value is checked separately
            // below.
            if (savedStateHandle.contains("IS_ONBOARD")) {
                val storedValue: Boolean? = savedStateHandle.get("IS_ONBOARD")
                // A key that is present but holds null throws instead of defaulting. An absent key
                // gives false instead.
                if (storedValue == null) {
                    throw IllegalArgumentException("Argument \"IS_ONBOARD\" of type boolean does not support null values")
                }
                ISONBOARD = storedValue
            } else {
                ISONBOARD = false
            }
            return OnboardTimeRestrictionFragmentArgs(ISONBOARD)
        }
    }
}
