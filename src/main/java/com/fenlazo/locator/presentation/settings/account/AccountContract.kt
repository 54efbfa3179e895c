/*
 * Defines the account screen's presenter–view contract. The presenter also receives account item
 * clicks, and the view shows the item list, navigates to the timezone or subscription screens, or
 * reports an error.
 */
package com.fenlazo.locator.presentation.settings.account

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.SubscriptionState

/**
 * Contract for account screen
 */
interface AccountContract {
    interface Presenter : ConductorContract.Presenter<View>, AccountItemListener

    interface View : ConductorContract.View {
        fun showAccountItems(list : List<AccountItem>)

        fun showTimezone(timeZoneId : String)

        fun showSubscription(pricingTier: SubscriptionState.PricingTier)

        fun showKidsPlanSubscription()

        fun showError()
    }

    interface AccountItemListener {
        fun onAccountItemClick(item: AccountItem)
    }
}
