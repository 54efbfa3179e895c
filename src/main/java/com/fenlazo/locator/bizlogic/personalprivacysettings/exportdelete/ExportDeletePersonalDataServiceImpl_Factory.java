/*
 * Builds an ExportDeletePersonalDataServiceImpl for Dagger from four providers: the data manager,
 * a Context, the system NotificationManager and the NotificationChannels. The static create() and
 * the constructor do the same thing. Neither one touches a provider; the providers are only read
 * inside get().
 */
package com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete;

import android.app.NotificationManager;
import android.content.Context;

import com.fenlazo.locator.data.manager.ExportDeletePersonalDataDataManager;
import com.fenlazo.locator.presentation.notification.NotificationChannels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportDeletePersonalDataServiceImpl_Factory implements Factory<ExportDeletePersonalDataServiceImpl> {
    /**
     * Each provider field is final and set once in the constructor. Their order matches the four
     * constructor parameters of ExportDeletePersonalDataServiceImpl.
     */
    public final Provider<ExportDeletePersonalDataDataManager> exportDeletePersonalDataDataManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<NotificationChannels> notificationChannelsProvider;

    public ExportDeletePersonalDataServiceImpl_Factory(Provider<ExportDeletePersonalDataDataManager> exportDeletePersonalDataDataManagerProvider, Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider) {
        this.exportDeletePersonalDataDataManagerProvider = exportDeletePersonalDataDataManagerProvider;
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.notificationChannelsProvider = notificationChannelsProvider;
    }

    @Override
    public ExportDeletePersonalDataServiceImpl get() {
        // Arguments go in the order the service's constructor declares them: data manager,
        // context, notification manager, channels. Swapping the two providers of like type would
        // not compile, but reordering the parameters in the service means changing this line to
        // match. Each call yields a new instance.
        return new ExportDeletePersonalDataServiceImpl(exportDeletePersonalDataDataManagerProvider.get(), contextProvider.get(), notificationManagerProvider.get(), notificationChannelsProvider.get());
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static ExportDeletePersonalDataServiceImpl_Factory create(Provider<ExportDeletePersonalDataDataManager> exportDeletePersonalDataDataManagerProvider, Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationChannels> notificationChannelsProvider) {
        return new ExportDeletePersonalDataServiceImpl_Factory(exportDeletePersonalDataDataManagerProvider, contextProvider, notificationManagerProvider, notificationChannelsProvider);
    }
}
