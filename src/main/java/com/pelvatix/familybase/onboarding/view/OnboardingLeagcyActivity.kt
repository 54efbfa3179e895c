package com.pelvatix.familybase.onboarding.view

import android.content.Intent
import android.os.Bundle
import com.pelvatix.familybase.dashboard.DashboardActivity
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

    /** "Add a profile": opens the create-profile flow. */
    fun openLandingActivity() {
        startActivity(Intent(this, OnboardingCreateProfileActivity::class.java))
    }

    /** "Continue": the legacy family is reviewed, so the dashboard opens as the new root. */
    fun onCompleteLegacySetup() {
        sharedPreferenceHelper.putBoolean("LEGACY_SETUP_COMPLETED", true)
        startActivity(
            Intent(this, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}
