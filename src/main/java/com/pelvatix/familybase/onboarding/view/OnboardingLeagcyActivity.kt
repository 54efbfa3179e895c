package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import com.pelvatix.familybase.parent.R


class OnboardingLeagcyActivity : OnboardingBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_leagcy)
    }

    /**
     * Not calling super keeps Back from finishing this activity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
