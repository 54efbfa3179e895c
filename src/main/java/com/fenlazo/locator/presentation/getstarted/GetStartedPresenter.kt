/*
 * Presenter for the landing screen that records analytics and chooses the screen's variant. When
 * the experimental landing flag is off, attaching the view fetches the GET_STARTED experiment
 * variant and maps it to a view change, and a click also tracks variant A. With the flag on,
 * neither experiment call runs. Landing view and click events are logged in either mode, and the
 * click then records time to act and asks the view to open sign-in.
 */
package com.fenlazo.locator.presentation.getstarted

import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.ring.common.analytics.SignInEvents
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.optimizely.ABKey
import com.fenlazo.ring.commons.entities.optimizely.LandingVariant
import com.fenlazo.ring.commons.entities.optimizely.Variant
import javax.inject.Inject

/**
 * Presenter for Get Started Screen
 */
class GetStartedPresenter @Inject
constructor(
    private val abExperimentService: ABExperimentService,
    private val firstTermsService: FirstTermsService,
    private val signInEvents: SignInEvents,
    private val attributionUtils: AttributionUtils) : BasePresenter<GetStartedContract.View>(), GetStartedContract.Presenter {

    override fun onViewAttached() {
        super.onViewAttached()
        // The experimental layout binds none of the views that the variants change, so no variant
        // is requested for it.
        if (!ClientFlags.get().experimentalLanding) {
            getABVariant()
        }

        signInEvents.trackLandingView()
        attributionUtils.logLandingView()
    }

    override fun getStartedClicked() {
        signInEvents.trackLandingCta()
        attributionUtils.logGetStartedClick()

        firstTermsService.recordTimeToAct()

        if (!ClientFlags.get().experimentalLanding) {
            // Both callbacks are empty, so the tracking result and any error are ignored, and
            // navigation does not wait for them.
            disposables.add(abExperimentService.trackVariantA().subscribe({ }, { }))
        }

        view.navigateToSignIn()
    }

    private fun getABVariant() {
        disposables.add(abExperimentService.getVariant(ABKey.GET_STARTED)
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ variant ->
                    showVariant(variant)
                }, {
                    // On error the default layout is kept, as for Control.
                }))
    }

    fun showVariant(variant: Variant) {
        // Control keeps the default layout. A variant of any other type matches no branch and
        // changes nothing.
        when (variant) {
            is LandingVariant.Copy -> {
                view.showCopy(variant.block, variant.locate, variant.control)
            }
            is LandingVariant.Control -> {
                // noop
            }
            is LandingVariant.IconBackground -> {
                view.showIconBackground()
            }
            is LandingVariant.PhotoBackground -> {
                view.showPhotoBackground()
            }
            is LandingVariant.SingleValueProp -> {
                view.showSingleValueProp()
            }
        }
    }
}
