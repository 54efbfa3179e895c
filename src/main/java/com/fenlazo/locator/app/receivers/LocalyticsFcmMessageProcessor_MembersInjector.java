package com.fenlazo.locator.app.receivers;

import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;

import i.b;

import javax.inject.Provider;

/**
 * The constructor stores neither provider; DaggerLocalyticsFcmMessageProcessor_Injector assigns
 * both fields itself.
 */
public final class LocalyticsFcmMessageProcessor_MembersInjector implements b<LocalyticsFcmMessageProcessor> {
    public LocalyticsFcmMessageProcessor_MembersInjector(Provider<LoginStateService> provider, Provider<ExternalAnalyticsService> provider2) {
    }
}
