/*
 * A view controller whose presenter watches one member's enrollment states and toggles a warning
 * banner. The presenter subscribes in onViewShowing and reduces each emitted list to whether any
 * state is Tampered with location off. It then calls showLocationOff or hideBanner on the ui
 * scheduler, and an error also hides the banner. The member's id comes from the arguments that
 * newInstance builds.
 */
package com.fenlazo.locator.presentation.map.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.ui.InAppNotificationView

/**
 * A warning over a member's location screens, shown while the member's phone has location turned
 * off (its enrollment is tampered with location off); hidden otherwise.
 */
class LocationBannerView(args: Bundle) : BaseViewController<LocationBannerView.View, LocationBannerView.Presenter>(args),
        LocationBannerView.View {

    interface View : ConductorContract.View {
        fun showLocationOff()

        fun hideBanner()
    }

    /**
     * Each emission of the state stream decides the banner again, so the banner follows changes
     * for as long as the subscription lasts. addDisposable ties that subscription to the
     * presenter. The view?. calls skip the update when no view is attached.
     */
    class Presenter(private val userId: String, private val enrollmentStateManager: EnrollmentStateManager) : BasePresenter<View>() {
        override fun onViewShowing() {
            addDisposable(enrollmentStateManager.getEnrollmentStates(userId)
                    .map { states -> states.any { it is EnrollmentState.Tampered && it.isLocationOff } }
                    .subscribeOn(Rx2Schedulers.io())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe({ off -> if (off) view?.showLocationOff() else view?.hideBanner() }, { view?.hideBanner() }))
        }
    }

    /**
     * A missing id becomes an empty string, and the presenter queries it as it is.
     */
    private val userId: String = args.getString(KEY_USER_ID).orEmpty()
    private lateinit var banner: InAppNotificationView

    override fun createPresenterInstance() = Presenter(userId, SdkProvisions.get().getEnrollmentStateManager())

    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        // The banner is the whole view and starts GONE, so nothing shows until the presenter
        // reports location off.
        banner = InAppNotificationView(container.context)
        banner.id = R.id.location_banner
        banner.visibility = android.view.View.GONE
        return banner
    }

    override fun showLocationOff() {
        banner.setMessage(getString(R.string.location_banner_location_off))
        banner.setStyle(InAppNotificationView.Style.WARNING)
        banner.visibility = android.view.View.VISIBLE
    }

    override fun hideBanner() {
        banner.visibility = android.view.View.GONE
    }

    companion object {
        private const val KEY_USER_ID = "stallone.USER_ID"
        private const val KEY_SOURCE = "stallone.SOURCE"

        /** The banner for [userId]'s location, opened from the screen [source] names (an analytics source). */
        @JvmStatic
        fun newInstance(userId: String, source: String) = LocationBannerView(Bundle().apply {
            // The userId field reads this back when the controller is rebuilt from these
            // arguments.
            putString(KEY_USER_ID, userId)
            putString(KEY_SOURCE, source)
        })
    }
}
