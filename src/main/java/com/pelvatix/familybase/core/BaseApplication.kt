package com.pelvatix.familybase.core

import android.app.Application
import android.content.Context
import android.content.Intent
import com.pelvatix.familybase.core.dependencyInjection.ApplicationComponent
import com.pelvatix.familybase.core.dependencyInjection.ApplicationModule
import com.pelvatix.familybase.core.dependencyInjection.DaggerApplicationComponent
import com.pelvatix.familybase.core.sharedPreferences.SharedPreferenceHelper
import retrofit2.Retrofit

/**
 * The app's base: builds the application graph (network and encrypted preferences) on create and hands
 * its Retrofit and preference helper to the screens.
 */
open class BaseApplication : Application() {

    lateinit var applicationComponent: ApplicationComponent

    val retrofit: Retrofit
        get() = applicationComponent.getRetrofit()!!

    val sharedPreferenceHelper: SharedPreferenceHelper
        get() = applicationComponent.getSharedPreferenceHelper()!!

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
    }

    /** Drops the stored offline tokens, so the next start signs in again. */
    fun resetOfflineTokenPreferences() {
        sharedPreferenceHelper.putString("offline_token", null)
        sharedPreferenceHelper.putString("offline_refresh_token", null)
        sharedPreferenceHelper.putInt("offline_token_expires_at", 0)
    }

    /** Starts the app again from its launcher screen, on a fresh task. */
    fun relaunchApp(context: Context) {
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
