/*
 * Reuses OnboardingPairView with the settings layout and no divider; both constructors pass their
 * arguments straight to the parent.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.pair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.locator.R

/**
 * Pairing screen using the settings layout.
 */
class SettingsOnboardingPairView : OnboardingPairView {

    constructor(args: Bundle) : super(args)

    constructor(source: String, userId: String, displayName: String) : super(source, userId, displayName)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_onboarding_pair_base_settings, container, false)
    }

    /**
     * Overrides the parent's answer so that this settings layout is shown without the divider.
     */
    override fun shouldShowDivider(): Boolean {
        return false
    }
}
