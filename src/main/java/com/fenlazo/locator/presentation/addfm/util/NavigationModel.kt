package com.fenlazo.locator.presentation.addfm.util

import com.fenlazo.ring.navigator.Action

/**
 * Where the add-member flow goes next: the onboarding step the action names, or the dashboard.
 */
sealed class NavigationModel {
    data class Onboarding(val action: Action<*>) : NavigationModel()
    object Dashboard : NavigationModel()
}
