package com.fenlazo.locator.presentation.addfamily.contactpicker.addphonenumber

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract for manually adding a phone number: the user is prompted to enter the phone number
 * explicitly.
 */
interface ManualAddPhoneNumberContract {

    interface View : ConductorContract.View {

        /**
         * Receives the display name of the user being paired; the view places it in the title
         * text.
         */
        fun showContactName(name: String)
    }

    interface Presenter : ConductorContract.Presenter<View>

    @ActivityScope
    interface Injector {

        fun createPresenter(): ManualAddPhoneNumberPresenter
    }
}
