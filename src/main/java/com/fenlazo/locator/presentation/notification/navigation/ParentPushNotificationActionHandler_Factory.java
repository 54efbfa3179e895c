/*
 * Supplies ParentPushNotificationActionHandler instances to Dagger: each get() call pulls a
 * PickMeUpEvents from the held provider and passes it to a new handler, so no handler is shared
 * between calls; create() just wraps a provider in a new factory.
 */
package com.fenlazo.locator.presentation.notification.navigation;

import com.fenlazo.locator.analytics.PickMeUpEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentPushNotificationActionHandler_Factory implements Factory<ParentPushNotificationActionHandler> {
    public final Provider<PickMeUpEvents> eventsProvider;

    public ParentPushNotificationActionHandler_Factory(Provider<PickMeUpEvents> provider) {
        this.eventsProvider = provider;
    }

    @Override
    public ParentPushNotificationActionHandler get() {
        return new ParentPushNotificationActionHandler(this.eventsProvider.get());
    }

    public static ParentPushNotificationActionHandler_Factory create(Provider<PickMeUpEvents> provider) {
        return new ParentPushNotificationActionHandler_Factory(provider);
    }
}
