/*
 * Decides where the content-filter screen goes for one member each time the activity starts, while
 * refreshing is on. resolveAction reads the member's home network enrollment. An enrolled member
 * goes to the block onboarding for the requested category, or to the dashboard when no category
 * was asked for; the dashboard case is an empty Optional. A member who is not enrolled gets a
 * pairing action from pairingAction, chosen from the enrollment states and the onboarding helper.
 * The result is observed on the UI thread and handed to the view; a failure is logged and shows a
 * generic error.
 */
package com.fenlazo.cni.contentfiltering

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardStartBlockAction
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.UiStateHandler
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.navigator.Action
import io.reactivex.Single

/**
 * Picks the first content-filter screen of the member the activity was opened for, each time the
 * activity comes to the foreground (until a screen turns that off): the member's filter dashboard
 * (or the asked category) once the member's devices are enrolled, else the pairing step for an
 * invited device, the incomplete pairing while the parent's onboarding choices wait, or the start
 * of pairing.
 */
class AppControlsPresenterImpl(
        private val assetId: String,
        private val displayName: String,
        private val source: String,
        private val categoryId: String?,
        private val policyId: String?,
        private val uiStateHandler: UiStateHandler,
        private val singleDeviceService: SingleDeviceService,
        private val userFinderService: UserFinderService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val onboardingHelper: OnboardingHelper,
        private val homeNetworkEnrollmentService: HomeNetworkEnrollmentService,
        private val pairingActionResolver: PairingActionResolver
) : BasePresenter<AppControlsPresenter.View>(), AppControlsPresenter.Presenter {

    /**
     * True by default, so the first start resolves a screen. A screen can set it to false so that
     * later starts leave the current screen alone.
     */
    private var refreshOnForeground = true

    override fun setRefreshOnForeground(refreshonForgrnd: Boolean) {
        refreshOnForeground = refreshonForgrnd
    }

    override fun onStart() {
        if (!refreshOnForeground) {
            return
        }
        // Each start adds another subscription to the presenter's disposables. The view may be
        // gone when the result arrives, hence the null-safe calls.
        addDisposable(uiStateHandler.withProgress(resolveAction())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ action ->
                    if (action.isPresent) view?.navigate(action.get()) else view?.navigateToDashboard(assetId, displayName, policyId)
                }, { error ->
                    Log.e(error, "Could not resolve the content filters screen")
                    uiStateHandler.showGenericError()
                }))
    }

    /** The action to show, or none for the member's filter dashboard. */
    private fun resolveAction(): Single<java.util.Optional<Action<*>>> =
            homeNetworkEnrollmentService.getHomeNetworkEnrollment(assetId).flatMap { enrollment ->
                when {
                    // This case is checked before the plain enrolled case, so a requested category
                    // wins over the dashboard.
                    enrollment == HomeNetworkEnrollment.ENROLLED && categoryId != null ->
                        Single.just(java.util.Optional.of<Action<*>>(OnboardStartBlockAction(source, assetId, displayName, categoryId)))
                    enrollment == HomeNetworkEnrollment.ENROLLED -> Single.just(java.util.Optional.empty())
                    else -> pairingAction().map { java.util.Optional.of(it) }
                }
            }

    private fun pairingAction(): Single<Action<*>> =
            enrollmentStateManager.getEnrollmentStates(assetId).flatMap { states ->
                if (states.any { it is EnrollmentState.Invited }) {
                    pairingActionResolver.resolveInvitedAction(source, assetId, displayName, false)
                } else {
                    // The helper answers true when choices are stored for the member and
                    // onboarding is not finished; that shows the incomplete pairing, and otherwise
                    // pairing starts from the beginning.
                    onboardingHelper.isEnrolled(assetId).flatMap { onboarding ->
                        if (onboarding) pairingActionResolver.createIncompleteAction(source, assetId, displayName)
                        else pairingActionResolver.startPairing(source, assetId, displayName)
                    }
                }
            }
}
