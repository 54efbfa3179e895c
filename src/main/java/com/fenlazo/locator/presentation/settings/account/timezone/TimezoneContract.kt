/*
 * Defines the timezone screen's contract: the presenter gives the view a list plus the selected
 * id, then either closes it or reports an error, while the view reports the user's choice through
 * onTimezoneSelected.
 */
package com.fenlazo.locator.presentation.settings.account.timezone

import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.Timezone
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Contract for timezone screen.
 */
interface TimezoneContract {

    interface View : ConductorContract.View {

        fun showTimezones(timezoneList: List<Timezone>, selectedTimeZoneId: String)

        fun showError()

        fun close()

    }

    interface Presenter : ConductorContract.Presenter<TimezoneContract.View> {

        fun onTimezoneSelected(timezone: Timezone)


    }

}
