package com.pelvatix.familybase.core

import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper

/** Base of the app's activities: gives them the app's preference helper. */
open class BaseActivity : AppCompatActivity() {

    val sharedPreferenceHelper: SharedPreferenceHelper
        get() = (application as BaseApplication).sharedPreferenceHelper
}
