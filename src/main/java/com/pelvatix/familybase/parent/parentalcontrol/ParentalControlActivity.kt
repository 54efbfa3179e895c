package com.pelvatix.familybase.parent.parentalcontrol

import android.os.Bundle
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R

/**
 * Hosts the parental-control screens for the children's profiles that the caller hands over in the
 * "profiles" extra.
 */
class ParentalControlActivity : BaseActivity() {

    var profiles: ArrayList<ProfilesInfo> = ArrayList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parental_control)
        intent.getParcelableArrayListExtra<ProfilesInfo>("profiles")?.let { profiles = it }
    }
}
