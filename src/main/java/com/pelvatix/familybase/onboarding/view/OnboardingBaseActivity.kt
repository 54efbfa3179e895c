package com.pelvatix.familybase.onboarding.view

import com.pelvatix.familybase.core.BaseActivity

/** Base of the onboarding hosts: gives their fragments the app's Retrofit (from BaseActivity) besides the preferences. */
open class OnboardingBaseActivity : BaseActivity()
