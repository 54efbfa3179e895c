package com.pelvatix.familybase.core

import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import retrofit2.Retrofit

/** Base of the app's activities: gives them the app's preference helper and Retrofit. */
open class BaseActivity : AppCompatActivity() {

    val sharedPreferenceHelper: SharedPreferenceHelper
        get() = (application as BaseApplication).sharedPreferenceHelper

    val retrofit: Retrofit
        get() = (application as BaseApplication).retrofit
}
