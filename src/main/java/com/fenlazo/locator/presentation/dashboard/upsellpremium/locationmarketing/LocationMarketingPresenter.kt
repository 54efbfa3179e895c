/*
 * onBind names the member in the upgrade text and, if the screen was rebuilt mid-upgrade, checks
 * premium again. onUpgradeClicked goes straight to the pairing offer for a family that is already
 * premium. Otherwise the view's dialog leads to onUpgradePremiumAccepted, which changes the
 * pricing tier. Progress is recorded through markUpgradeStarted and markUpgradeCompleted, which
 * come back as upgradeStarted and upgradeCompleted when the screen is rebuilt. After the
 * confirmation, pairing is offered if pairable children exist, and goOn picks the last step by
 * upsellSource.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing

import com.fenlazo.cni.contentfiltering.OnboardingHelper
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.events.CFOnboardingEvents
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.SubscriptionState.PricingTier
import com.fenlazo.ring.pairall.PairAllService
import io.reactivex.rxkotlin.addTo
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named

/**
 * Location marketing: a free family upgrades to premium for the member's location alerts. After
 * the upgrade, children whose devices are not paired yet are offered pairing; then the screen
 * goes on to the member's location alerts (opened from a location alert) or closes.
 */
class LocationMarketingPresenter @Inject constructor(
        private val userId: String,
        private val onboardingEvents: CFOnboardingEvents,
        private val upsellSource: UpsellSource,
        private val premiumService: PremiumService,
        private val pairAllService: PairAllService,
        private val userFinderService: UserFinderService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val onboardingHelper: OnboardingHelper,
        @Named("upgradeStarted") private val upgradeStarted: Boolean,
        @Named("upgradeCompleted") private val upgradeCompleted: Boolean
) : BasePresenter<LocationMarketingContract.View>(), LocationMarketingContract.Presenter {

    override fun onBind() {
        super.onBind()
        // A failed lookup is only logged, and the upgrade text is then never set.
        userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ user -> view?.setUpgradeText(getString(R.string.location_marketing_upgrade_text, user.displayName)) },
                        { Log.e(it, "member %s not found", userId) })
                .addTo(disposables)
        // The screen was rebuilt while the upgrade ran: whether it went through is asked again.
        if (upgradeStarted && !upgradeCompleted) {
            // For example, rebuilt with started true and completed false: premium true means the
            // upgrade went through, so the confirmation dialog shows. False, or an error, clears
            // the started mark so a later rebuild does not ask again.
            premiumService.isPremium()
                    .subscribeOn(Rx2Schedulers.io())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe({ premium -> if (premium) onUpgraded() else view?.markUpgradeStarted(false) },
                            { view?.markUpgradeStarted(false) })
                    .addTo(disposables)
        }
    }

    override fun onUpgradeClicked() {
        // A family that is already premium skips the charge dialog. If the check fails, the error
        // dialog shows, and dismissing it closes the screen.
        premiumService.isPremium()
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ premium -> if (premium) onPremiumConfirmed() else view?.showUpgradeDialog() },
                        { view?.showErrorDialog() })
                .addTo(disposables)
    }

    override fun onUpgradePremiumAccepted() {
        // Marked before the request, so a screen rebuilt while it runs rechecks premium in onBind.
        view?.markUpgradeStarted(true)
        view?.showUpgradeProgress()
        premiumService.changePricingTier(PricingTier.PREMIUM)
                .compose(bindToPresenter())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    view?.hideUpgradeProgress()
                    onUpgraded()
                }, {
                    // On failure the started mark is cleared, so a rebuild won't recheck, and the
                    // error dialog shows.
                    Log.e(it, "premium upgrade failed")
                    view?.hideUpgradeProgress()
                    view?.markUpgradeStarted(false)
                    view?.showErrorDialog()
                })
                .addTo(disposables)
    }

    private fun onUpgraded() {
        // The completed mark stops onBind from rechecking after a rebuild. The parent's answer to
        // the dialog arrives as onPremiumConfirmed.
        view?.markUpgradeCompleted()
        view?.showPremiumConfirmDialog()
    }

    override fun onPremiumConfirmed() {
        // Pairing is offered only when pairable children are reported; false or an error goes on
        // directly.
        pairAllService.arePairableChildrenPresentObservable
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ canPairAll -> if (canPairAll) view?.openPairAll() else goOn() },
                        { Log.e(it, "children's devices not known"); goOn() })
                .addTo(disposables)
    }

    /** Back from pairing: a member whose device now works is told so before the screen goes on. */
    override fun onPairAllFinished() {
        // paired is true when any of the member's enrollment states is PairedAndWorking. Otherwise
        // the Maybe is empty and the completion callback goes on with no message. Success, error
        // and empty completion each end in goOn.
        enrollmentStateManager.getEnrollmentStates(userId)
                .map { states -> states.any { it is EnrollmentState.PairedAndWorking } }
                .flatMapMaybe { paired -> if (paired) userFinderService.getUser(userId) else Maybe.empty() }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ user ->
                    onboardingEvents.trackParentPairingComplete(userId, upsellSource.name, null)
                    view?.showSetupSuccess(user.displayName)
                    goOn()
                }, { Log.e(it, "devices of %s not known", userId); goOn() }, { goOn() })
                .addTo(disposables)
    }

    override fun onErrorDismissed() {
        // An error dialog, from the premium check or from the upgrade, ends the screen.
        view?.closeView()
    }

    private fun goOn() {
        // Opened from a location alert, the parent lands on the member's location alerts; from the
        // upsell widget, the screen just closes.
        if (upsellSource == UpsellSource.LOCATION_ALERT) view?.openLocationAlerts() else view?.closeView()
    }
}
