/*
 * Hosts the location-alert onboarding screen as a toolbar controller. Its injector is built and
 * applied at construction, which fills in the add-home action. It inflates the experimental or
 * legacy layout according to the onboardingExperimentalUi flag, then routes setup to
 * presenter.onContinue and not-now to presenter.onSkip. Navigation requests from the presenter
 * pass directly to navigate.
 */
package com.fenlazo.onboardingwizard.presentation.locationalertwizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.onClick
import com.fenlazo.onboardingwizard.FamilyOnboardingWizard
import com.fenlazo.onboardingwizard.R
import com.fenlazo.onboardingwizard.internal.di.OnboardingAddHomeAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.navigator.Action
import javax.inject.Inject

class LocationAlertWizardView : BaseToolbarController<LocationAlertWizardContract.View, LocationAlertWizardContract.Presenter>(), LocationAlertWizardContract.View {

    /**
     * Filled by injector.inject in init. openAddHome reads it, so it must be injected before any
     * continue click reaches the presenter.
     */
    @Inject @OnboardingAddHomeAction
    lateinit var onboardingAddHome : Action<*>

    val injector: LocationAlertWizardContract.Injector = DaggerLocationAlertWizardContract_Injector.builder().setComponent(FamilyOnboardingWizard.getComponent()).build()

    init {
        injector.inject(this)
    }
	
	/**
	 * When there is no previous screen, returning true reports the back press as handled, which
	 * keeps the user on this step; otherwise the base handling applies.
	 */
	override fun handleBack() : Boolean = if(hasPreviousScreen()) super.handleBack() else true

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(if (ClientFlags.get().onboardingExperimentalUi)
            R.layout.screen_onboarding_location_alerts_experimental else R.layout.screen_onboarding_location_alerts, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The flag is read again here. It must give the same answer as in createView, or the ids
        // looked up below may not exist in the inflated layout.
        if (ClientFlags.get().onboardingExperimentalUi) {
            view.findViewById<AnchoredButton>(R.id.screen_location_alerts_anchored_buttons).apply {
                setPrimaryButtonOnClickListener{presenter.onContinue()}
                setSecondaryTextButtonOnClickListener{presenter.onSkip()}
                addShadowProxyView(this)
            }
        } else {
            val setupBtn = view.findViewById<Button>(R.id.setup_btn)
            setupBtn.onClick {  presenter.onContinue()  }
            val notNowBtn = view.findViewById<Button>(R.id.not_now_btn)
            notNowBtn.onClick {  presenter.onSkip()  }
        }

    }

    override fun getTitle() : String = getString(R.string.onboarding_location_alerts_toolbar_title)


    override fun navigateTo(action: Action<*>) {
        navigate(action)

    }

    override fun openAddHome() {
        navigate(onboardingAddHome)
    }


    override fun createPresenterInstance() = injector.createPresenter()
}
