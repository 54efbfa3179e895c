/*
 * Shows activity_legacy_child_onboarding as its whole content and overrides onBackPressed without
 * calling super, so that callback leaves the user on this screen.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.core.BaseActivity

class LegacyChildOnboardingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legacy_child_onboarding)
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
