package com.pelvatix.familybase.onboarding.view

import com.pelvatix.familybase.core.BaseActivity

/** Base of the onboarding hosts, whose fragments take the app's Retrofit and preferences from it. */
open class OnboardingBaseActivity : BaseActivity()
