/*
 * Dagger module that supplies the platform NotificationManager, fetched from the graph's Context,
 * to the popups that post and cancel notifications.
 */
package com.fenlazo.locator.presentation.notification

import android.app.NotificationManager
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * Provides the system notification manager.
 */
@Module
class NotificationModule {

    @Provides
    fun notificationManager(context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
