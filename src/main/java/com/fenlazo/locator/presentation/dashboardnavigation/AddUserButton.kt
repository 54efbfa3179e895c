package com.fenlazo.locator.presentation.dashboardnavigation

import com.fenlazo.ring.commons.entities.User

object AddUserButton {
    /**
     * Creates a placeholder user that stands for the add-user button
     */
    fun createPlaceholderUser(): User {
        // The fixed id marks this entry; every call returns a new User with it.
        return User().setId("placeholder-add-user-view-model")
    }
}
