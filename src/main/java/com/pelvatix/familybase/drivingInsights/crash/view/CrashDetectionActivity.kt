package com.pelvatix.familybase.drivingInsights.crash.view

import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.fcm.model.PushPubnubPayload
import com.pelvatix.familybase.parent.R

/**
 * The crash a child's device detected, opened from its notification: the extras "crash_punnub"
 * (the push, as JSON) and "profile" (the child's CommonProfile, as JSON) say what happened and to whom.
 */
class CrashDetectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash_detection)
        val push = Gson().fromJson(intent.getStringExtra("crash_punnub"), PushPubnubPayload::class.java)
        val profile = Gson().fromJson(intent.getStringExtra("profile"), CommonProfile::class.java)
        findViewById<TextView>(R.id.crash_title).text = getString(R.string.crash_detected_title, profile?.profileName ?: "")
        findViewById<TextView>(R.id.crash_body).text = push?.alert?.body
    }
}
