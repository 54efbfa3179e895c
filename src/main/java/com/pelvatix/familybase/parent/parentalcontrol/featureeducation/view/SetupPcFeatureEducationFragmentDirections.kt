/*
 * Wraps the two nav action ids in NavDirections objects that carry no arguments, so callers can
 * navigate without building a Bundle; the holder class has a private constructor and is used only
 * through its companion.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.view

import com.pelvatix.familybase.parent.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SetupPcFeatureEducationFragmentDirections private constructor() {
    companion object {
        fun actionFeatureEducationPcToParentalControlPermissionFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_featureEducationPc_to_parentalControlPermissionFragment)

        fun actionContentFilter(): NavDirections = ActionOnlyNavDirections(
            R.id.action_content_filter)

    }
}
