package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import javax.inject.Named

/**
 * The premium upsell for location alerts: upgrading the plan, then pairing the family's devices.
 */
interface LocationMarketingContract {

    interface View : ConductorContract.View {
        fun setUpgradeText(text: String)

        fun showUpgradeDialog()

        fun showUpgradeProgress()

        fun hideUpgradeProgress()

        fun showPremiumConfirmDialog()

        fun showErrorDialog()

        fun showSetupSuccess(childName: CharSequence)

        /** Kept in the view's arguments, so a rebuilt screen knows the upgrade was under way. */
        fun markUpgradeStarted(value: Boolean)

        fun markUpgradeCompleted()

        fun openPairAll()

        fun openLocationAlerts()

        fun closeView()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onUpgradeClicked()

        /** The parent agreed to the charge in the upgrade dialog. */
        fun onUpgradePremiumAccepted()

        /** The parent saw that premium is on. */
        fun onPremiumConfirmed()

        fun onPairAllFinished()

        fun onErrorDismissed()
    }

    /**
     * What the screen was opened with: the source, the member, and whether an upgrade was started
     * or completed before the screen was rebuilt.
     */
    @dagger.Module
    class Module(private val source: UpsellSource, private val userId: String,
                 private val upgradeStarted: Boolean, private val upgradeCompleted: Boolean) {
        @dagger.Provides
        fun upsellSource(): UpsellSource = source

        @dagger.Provides
        fun userId(): String = userId

        @dagger.Provides
        @Named("upgradeStarted")
        fun isUpgradeStarted(): Boolean = upgradeStarted

        @dagger.Provides
        @Named("upgradeCompleted")
        fun isUpgradeCompleted(): Boolean = upgradeCompleted
    }

    @ActivityScope
    @dagger.Component(modules = [Module::class], dependencies = [SdkProvisions::class])
    interface Injector {
        fun injectMembers(view: LocationMarketingView)

        fun createPresenter(): LocationMarketingPresenter
    }
}
