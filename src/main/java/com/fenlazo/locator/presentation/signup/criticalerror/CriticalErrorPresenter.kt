/*
 * Backs the critical error screen. Showing the view logs a sign-in error event. clearAppData wipes
 * the app's user data through ActivityManager, then schedules a relaunch of the app's launch
 * activity two seconds later.
 */
package com.fenlazo.locator.presentation.signup.criticalerror

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.fenlazo.ring.common.analytics.SignInEvents
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CriticalErrorPresenter @Inject constructor(private val signInEvents: SignInEvents) : BasePresenter<CriticalErrorContract.View>(), CriticalErrorContract.Presenter {

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        signInEvents.trackSignInError("403", "Client-side error; Show CriticalErrorView")
    }

    override fun clearAppData() {
        // Does nothing when no context is attached; the nullable cast means a missing
        // ActivityManager skips the wipe while the relaunch is still scheduled.
        context?.let { context ->
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
            // Relaunch the app after a short delay
            val nukeTimer: Disposable = Observable.timer(2, TimeUnit.SECONDS).subscribe {
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                }
            }
            disposables.add(nukeTimer)
        }
    }

}
