package com.pelvatix.familybase.core

/** Base of the app's full-screen flows (the tour). */
open class AppBaseActivity : BaseActivity()
