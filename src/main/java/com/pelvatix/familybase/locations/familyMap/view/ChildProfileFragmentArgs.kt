/*
 * Typed navigation arguments for the child profile screen. toBundle writes three keys and
 * fromBundle reads them back, so the key strings in both must stay identical.
 */
package com.pelvatix.familybase.locations.familyMap.view

import android.os.Bundle
import androidx.navigation.NavArgs

/** The child profile's arguments (Safe-Args form), as MemberDetailsDirection passes them. */
data class ChildProfileFragmentArgs(
    val profileId: Int,
    val nickName: String,
    val isPickMeUpAvailable: Boolean
) : NavArgs {
    /**
     * These keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt("profileId", profileId)
        putString("nickName", nickName)
        putBoolean("isPickMeUpAvailable", isPickMeUpAvailable)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChildProfileFragmentArgs {
            // Lets any parcelled values in the bundle be read with this app's class loader.
            bundle.setClassLoader(ChildProfileFragmentArgs::class.java.classLoader)
            // Throws IllegalArgumentException when either required key is absent.
            require(bundle.containsKey("profileId") && bundle.containsKey("nickName")) {
                "Required arguments \"profileId\" and \"nickName\" are missing"
            }
            // A nickName key holding null also throws. isPickMeUpAvailable defaults to true when
            // absent.
            return ChildProfileFragmentArgs(
                bundle.getInt("profileId"),
                requireNotNull(bundle.getString("nickName")) { "Argument \"nickName\" is marked as non-null but was passed a null value." },
                bundle.getBoolean("isPickMeUpAvailable", true)
            )
        }
    }
}
