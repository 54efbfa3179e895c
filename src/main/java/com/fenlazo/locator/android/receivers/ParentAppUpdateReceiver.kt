/*
 * On any broadcast it receives, it builds a fresh Dagger component and asks its AppUpdateNotifier
 * to show the update notification. ACTION_MY_PACKAGE_REPLACED only adds an extra log line and does
 * not change what happens.
 */
package com.fenlazo.locator.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier
import com.fenlazo.ring.common.dagger.AppScope
import com.fenlazo.ring.common.logging.Log

class ParentAppUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("ParentAppUpdateReceiver onReceive %s", intent.action);
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            Log.i("ParentAppUpdateReceiver receive ACTION_MY_PACKAGE_REPLACED")
        }
        // The component is rebuilt on every broadcast, so no state is kept between deliveries.
        val injector = DaggerParentAppUpdateReceiver_Injector.builder()
                .setProvisions(SdkProvisions.get())
                .build()
        injector.getAppUpdateNotifier().showUpdateNotification()
    }

    // Dagger
    @AppScope
    interface Injector {
        fun getAppUpdateNotifier(): AppUpdateNotifier
    }
}
