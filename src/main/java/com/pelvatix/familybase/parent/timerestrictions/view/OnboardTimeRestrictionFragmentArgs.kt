package com.pelvatix.familybase.parent.timerestrictions.view

import android.os.Bundle
import unnamed.di3
import unnamed.ev1
import unnamed.kk2

data class OnboardTimeRestrictionFragmentArgs(
    val ISONBOARD: Boolean = false
) : kk2 {
    /**
     * Writes under "IS_ONBOARD", the same key fromBundle and fromSavedStateHandle read, so a round
     * trip keeps the value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("IS_ONBOARD", this.ISONBOARD)
        return result
    }

    fun toSavedStateHandle(): di3 {
        val result = di3()
        result.d(this.ISONBOARD, "IS_ONBOARD")
        return result
    }

    companion object {
        @ev1
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardTimeRestrictionFragmentArgs {
            bundle.setClassLoader(OnboardTimeRestrictionFragmentArgs::class.java.classLoader)
            val ISONBOARD: Boolean
            // A bundle without the key yields false, matching the constructor default.
            if (bundle.containsKey("IS_ONBOARD")) {
                ISONBOARD = bundle.getBoolean("IS_ONBOARD")
            } else {
                ISONBOARD = false
            }
            return OnboardTimeRestrictionFragmentArgs(ISONBOARD)
        }

        @ev1
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: di3): OnboardTimeRestrictionFragmentArgs {
            val ISONBOARD: Boolean
            if (savedStateHandle.b("IS_ONBOARD")) {
                val storedValue: Boolean? = savedStateHandle.c("IS_ONBOARD")
                // A stored null is rejected because ISONBOARD is a non-null Boolean; a missing key
                // still falls back to false.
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
