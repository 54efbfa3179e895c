/*
 * Keeps all the behaviour of OnboardingPairInvitedView and only inflates the settings layout. That
 * layout must still contain every view id the parent's setChildName looks up.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invited

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.locator.R

/**
 * Invited pairing screen using the settings layout.
 */
class SettingsOnboardingPairInvitedView : OnboardingPairInvitedView {

    constructor(args: Bundle) : super(args)

    constructor(source: String, userId: String, displayName: String) : super(source, userId, displayName)

    /**
     * Only the layout differs; the parent still finds and wires all the views.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_onboarding_pair_invited_settings, container, false)
    }

}
