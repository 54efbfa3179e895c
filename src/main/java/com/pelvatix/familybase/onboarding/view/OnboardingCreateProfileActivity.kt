package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import com.pelvatix.familybase.parent.R

/** Hosts the onboarding set-up: the intro pages, then creating the family's profiles. */
class OnboardingCreateProfileActivity : OnboardingBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_create_profile)
    }
}
