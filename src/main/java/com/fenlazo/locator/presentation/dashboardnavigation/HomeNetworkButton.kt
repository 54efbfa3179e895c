package com.fenlazo.locator.presentation.dashboardnavigation

import com.fenlazo.ring.commons.entities.User

object HomeNetworkButton {

    const val HOME_NETWORK_BUTTON_ID = "home_0"

    fun getId() = HOME_NETWORK_BUTTON_ID

    /**
     * The returned User carries only the fixed button id.
     */
    fun buildUser(): User {
        return User().setId(HOME_NETWORK_BUTTON_ID)
    }
}

/** The user stands for the home network entry of the member bar (built by [HomeNetworkButton.buildUser]). */
fun User.isHomeNetworkUser(): Boolean = id == HomeNetworkButton.HOME_NETWORK_BUTTON_ID
