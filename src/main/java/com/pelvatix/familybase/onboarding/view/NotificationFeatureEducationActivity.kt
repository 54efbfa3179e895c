package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.widget.Button
import com.pelvatix.familybase.parent.R

/**
 * The onboarding step after the content filter and the time restrictions: tells the parent about the
 * notifications the app sends, and closes when they continue.
 */
class NotificationFeatureEducationActivity : OnboardingBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_feature_education)
        findViewById<Button>(R.id.btn_notification_education_continue).setOnClickListener { finish() }
    }
}
