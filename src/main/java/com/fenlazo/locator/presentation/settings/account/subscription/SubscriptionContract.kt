package com.fenlazo.locator.presentation.settings.account.subscription

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.SubscriptionState

interface SubscriptionContract {

    interface View : ConductorContract.View {

        fun showDowngradeDialog()

        /**
         * Shows a confirmation dialog that forces user to pick a yes or no
         * option for their cancellation of a subscription.
         *
         */
        fun showCancelConfirmation()

        fun showUpgradeConfirmation()

        fun showPairAllPrompt()

        fun showSyncError()

        fun showPricingTier(pricingTier: SubscriptionState.PricingTier)

        fun showErrorDialog()

        fun showNoConnectionError()

        fun showUpgradeSuccess()

        /**
         * The presenter sets this from whether the current user is the primary parent.
         */
        fun setCancelButtonVisible(visible: Boolean)

    }

    interface Presenter : ConductorContract.Presenter<View> {

        fun downgradeToFree()

        fun selectPricingTier(selectedTier: SubscriptionState.PricingTier)

        fun upgradeToPremium()

        /**
         * Called when User has confirmed the subscription they choose is premium,
         * shows pair all prompt when children can be paired
         * */
        fun onPremiumConfirmed()

        /**
         * Called when User wants to end their subscription,
         * asks for confirmation
         * */
        fun cancelSubscription()

    }

    @dagger.Module
    class PricingTierModule(@get:dagger.Provides val pricingTier: SubscriptionState.PricingTier)

    @ActivityScope
    @dagger.Component(modules = arrayOf(PricingTierModule::class),
                      dependencies = arrayOf(SdkProvisions::class))
    interface Injector {

        fun getPresenter(): SubscriptionPresenter

    }
}
