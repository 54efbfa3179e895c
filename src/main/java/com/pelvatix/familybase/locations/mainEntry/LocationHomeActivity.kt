package com.pelvatix.familybase.locations.mainEntry

import android.content.Intent
import android.os.Bundle
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.dashboard.DashboardActivity

/** Opened from the location-sharing notification: the family's locations live on the dashboard's home tab. */
class LocationHomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }
}
