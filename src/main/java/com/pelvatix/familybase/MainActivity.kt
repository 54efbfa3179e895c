package com.pelvatix.familybase

import android.content.Intent
import android.os.Bundle
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.onboarding.view.WelcomeActivity

/**
 * The app's main entry from its notifications: the dashboard for a signed-in parent, otherwise the
 * welcome screen.
 */
class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = !sharedPreferenceHelper.getString("id_token").isNullOrEmpty()
        startActivity(Intent(this, if (signedIn) DashboardActivity::class.java else WelcomeActivity::class.java))
        finish()
    }
}
