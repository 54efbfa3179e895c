package com.fenlazo.locator.presentation.bottomnavigation.smarthome

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Abstraction of the UI / Logic for the bottom navigation view in the smart home architecture.
 *
 * @see BottomNavigationPresenter
 */
interface BottomNavigationContract {

    /**
     * Defines the UI behavior
     */
    interface View : ConductorContract.View {

        /**
         * Sets the alerts badge count
         */
        fun setAlertsBadgeCount(count: Int)

        /**
         * Sets the My Phone badge count
         */
        fun setMyPhoneBadgeCount(count: Int)

        /**
         * Sets the People badge count
         */
        fun setPeopleBadgeCount(count: Int)

        /**
         * Shows the home controller
         */
        fun showHome()

        /**
         * Shows the people controller
         */
        fun showPeople()

        /**
         * Shows the alerts controller
         */
        fun showAlerts()

        /**
         * Shows the my phone controller
         */
        fun showMyPhone()

        /**
         * Shows the more controller
         */
        fun showMore()

        /**
         * Sets the "Add People" tooltip to be shown or hidden
         */
        fun setAddPeopleTooltipToBeShown(shouldBeShown: Boolean)

        /**
         * Selects the home menu item
         */
        fun selectHome()
    }

    /**
     * Represents the logic for the UI
     */
    interface Presenter : ConductorContract.Presenter<View> {

        /**
         * Handles whenever a user selects 1 of our 5 items on our bottom navigation view
         * Will just forward to the view
         */
        fun onItemSelected(itemId: Int)
    }
}
