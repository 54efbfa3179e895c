package com.fenlazo.locator.presentation.notification.navigation;

import com.fenlazo.locator.analytics.PickMeUpEvents;

import i.d.c;

import javax.inject.Provider;

/**
 * Each get() builds a new handler and takes one PickMeUpEvents instance from the provider for it.
 */
public final class ParentPushNotificationActionHandler_Factory implements c<ParentPushNotificationActionHandler> {
    public final Provider<PickMeUpEvents> eventsProvider;

    public ParentPushNotificationActionHandler_Factory(Provider<PickMeUpEvents> provider) {
        this.eventsProvider = provider;
    }

    @Override
    public ParentPushNotificationActionHandler get() {
        return new ParentPushNotificationActionHandler(this.eventsProvider.get());
    }
}
