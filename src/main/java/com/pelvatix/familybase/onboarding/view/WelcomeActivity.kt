/*
 * Acts as the app's entry screen. Get Started opens WebLoginActivity, and tapping the logo opens
 * LogfileActivity. Back closes every activity of this task's affinity instead of returning
 * anywhere. onCreate must store the logo view through setLogo before onResume attaches its
 * listener.
 */
package com.pelvatix.familybase.onboarding.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.content.Intent
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.utils.LogfileActivity
import com.pelvatix.familybase.login.WebLoginActivity
import com.pelvatix.familybase.parent.R

class WelcomeActivity : BaseActivity() {

    /**
     * finishAffinity finishes this activity and those below it with the same affinity, so back
     * leaves the app.
     */
    override fun onBackPressed() {
        this.finishAffinity()
    }

    private lateinit var logo: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_welcome_to_smart_family)
        val btnGetStarted = findViewById<Button>(R.id.btn_get_started)
        val logoView = findViewById<View>(R.id.iv_logo)
        setLogo(logoView)
        btnGetStarted.setOnClickListener {
            startActivity(Intent(this, WebLoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on each resume, replacing the previous one on the same view.
        logo.setOnClickListener {
            startActivity(Intent(this, LogfileActivity::class.java))
        }
    }

    fun setLogo(logoView: View) {
        this.logo = logoView
    }
}
