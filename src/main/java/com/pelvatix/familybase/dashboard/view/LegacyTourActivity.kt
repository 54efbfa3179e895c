/*
 * Hosts the legacy tour by inflating activity_legacy_tour after the base setup, and
 * LegacyNewDesignFragment expects this activity as its host.
 */
package com.pelvatix.familybase.dashboard.view

import android.os.Bundle
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.core.AppBaseActivity

class LegacyTourActivity : AppBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legacy_tour)
    }
}
