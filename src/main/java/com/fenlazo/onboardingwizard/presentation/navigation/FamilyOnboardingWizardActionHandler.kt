/*
 * Routes the five onboarding wizard actions to their screens and picks how each screen is shown.
 * handleAction gets the action and the class of the action it came from, and getActions declares
 * which action classes this handler takes. For the data limit, time restriction and location alert
 * steps, coming from sign-in or terms of use launches the screen. Otherwise the screen is pushed,
 * or swapped in when returning from customize. The two customize screens are always pushed.
 */
package com.fenlazo.onboardingwizard.presentation.navigation

import android.content.Context

import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingDataLimitAction
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingDataLimitCustomizeAction
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingLocationAlertsAction
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionAction
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionCustomizeAction
import com.fenlazo.locator.presentation.signin.navigation.SignInAction
import com.fenlazo.locator.presentation.signin.navigation.TermsOfUseAction
import com.fenlazo.onboardingwizard.presentation.datalimit.OnboardingDataLimitView
import com.fenlazo.onboardingwizard.presentation.datalimit.customize.OnboardingCustomizeDataLimitView
import com.fenlazo.onboardingwizard.presentation.locationalertwizard.LocationAlertWizardView
import com.fenlazo.onboardingwizard.presentation.timerestriction.OnboardingTimeRestrictionView
import com.fenlazo.onboardingwizard.presentation.timerestriction.customize.OnboardingEditTimeRestrictionView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator

import javax.inject.Inject

class FamilyOnboardingWizardActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * baseAction may be null, and a null never equals either sign-in class, so that case falls
     * through to the fromCustomize check. Example: a time restriction action with baseAction null
     * and fromCustomize false ends in pushController.
     */
    override fun handleAction(applicationContext: Context,
                              action: Action<*>,
                              baseAction: Class<out Action<*>>?,
                              navigator: Navigator) {

        when (action) {
            is OnboardingDataLimitAction -> {
                // Sign-in and terms of use are the only origins that launch this screen instead of
                // pushing it or replacing the current view.
                if (baseAction == SignInAction::class.java || baseAction == TermsOfUseAction::class.java)
                    launch(applicationContext, OnboardingDataLimitView())
                else
                    // Returning from the customize screen replaces it instead of stacking another controller
                    if (action.args.fromCustomize) replaceView(applicationContext, OnboardingDataLimitView())
                    else pushController(applicationContext, OnboardingDataLimitView())
            }
            is OnboardingDataLimitCustomizeAction -> {
                // Customize screens ignore both the origin and fromCustomize, so they are always
                // pushed on top of the step that opened them.
                pushController(applicationContext, OnboardingCustomizeDataLimitView())
            }
            is OnboardingTimeRestrictionAction -> {
                // Same three-way choice as the data limit step: launch from sign-in or terms of
                // use, replace after customize, push otherwise.
                if (baseAction == SignInAction::class.java || baseAction == TermsOfUseAction::class.java)
                    launch(applicationContext, OnboardingTimeRestrictionView())
                else
                    if (action.args.fromCustomize) replaceView(applicationContext, OnboardingTimeRestrictionView())
                    else pushController(applicationContext, OnboardingTimeRestrictionView())
            }
            is OnboardingTimeRestrictionCustomizeAction -> {
                pushController(applicationContext, OnboardingEditTimeRestrictionView())
            }
            is OnboardingLocationAlertsAction -> {
                // Location alerts follow the same rule, though no customize screen for them is
                // routed here.
                if (baseAction == SignInAction::class.java || baseAction == TermsOfUseAction::class.java)
                    launch(applicationContext, LocationAlertWizardView())
                else
                    if (action.args.fromCustomize) replaceView(applicationContext, LocationAlertWizardView())
                    else pushController(applicationContext, LocationAlertWizardView())
            }
        }
    }

    /**
     * Lists the same five classes that the when above matches; adding a step means updating both
     * places.
     */
    override fun getActions(): Set<Class<out Action<*>>> = setOf(
        OnboardingDataLimitAction::class.java,
        OnboardingDataLimitCustomizeAction::class.java,
        OnboardingLocationAlertsAction::class.java,
        OnboardingTimeRestrictionAction::class.java,
        OnboardingTimeRestrictionCustomizeAction::class.java
    )
}
