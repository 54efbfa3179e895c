package com.pelvatix.familybase.dashboard.view

import android.os.Bundle
import android.widget.TextView
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.parent.R

/** The plan screen opened from the account page: shows the plan that the account has. */
class PlanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan)
        // named as the account page names it
        val productName = sharedPreferenceHelper.getString("PRODUCT_NAME")
        findViewById<TextView>(R.id.tv_current_plan).text = getString(
            if (productName == "VSFPREMIUM" || productName == "VSFJUSTKIDS") R.string.tv_premium else R.string.tv_basic
        )
    }
}
