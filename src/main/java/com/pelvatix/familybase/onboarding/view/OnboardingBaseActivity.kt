package com.pelvatix.familybase.onboarding.view

import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseApplication
import retrofit2.Retrofit

/** Base of the onboarding hosts: gives their fragments the app's Retrofit besides the preferences. */
open class OnboardingBaseActivity : BaseActivity() {

    val retrofit: Retrofit
        get() = (application as BaseApplication).retrofit
}
