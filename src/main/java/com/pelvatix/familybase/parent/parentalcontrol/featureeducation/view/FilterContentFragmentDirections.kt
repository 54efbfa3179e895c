/*
 * Exposes one argument-free NavDirections factory wrapping the action_installVpn_to_pc navigation
 * action id.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelvatix.familybase.parent.R

class FilterContentFragmentDirections private constructor() {
  companion object {
    public fun actionInstallVpnToPc(): NavDirections =
        ActionOnlyNavDirections(R.id.action_installVpn_to_pc)
  }
}
