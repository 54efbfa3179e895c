/*
 * Supplies the Android NotificationManager to the dependency graph. get() resolves the Context
 * provider on each call and delegates to the static method, which asks NotificationModule for the
 * manager and checks it with WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationModule_NotificationManagerFactory implements Factory<NotificationManager> {
    public final NotificationModule module;
    public final Provider<Context> context;

    public NotificationModule_NotificationManagerFactory(NotificationModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    /**
     * The static form lets a caller produce the manager from a module and context directly,
     * without a factory instance.
     */
    public static NotificationManager provideNotificationManager(NotificationModule module, Context context) {
        NotificationManager manager = module.notificationManager(context);
        WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(module, context.get());
    }
}
