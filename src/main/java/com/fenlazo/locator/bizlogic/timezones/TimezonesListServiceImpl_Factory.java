/*
 * Dagger factory for TimezonesListServiceImpl, which needs only an Android Context.
 */
package com.fenlazo.locator.bizlogic.timezones;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimezonesListServiceImpl_Factory implements Factory<TimezonesListServiceImpl> {
    public final Provider<Context> contextProvider;

    public TimezonesListServiceImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TimezonesListServiceImpl get() {
        return new TimezonesListServiceImpl(contextProvider.get());
    }

    /**
     * Unlike get(), create() does not call the provider. It wraps the provider in a new factory,
     * so each call yields a distinct factory.
     */
    public static TimezonesListServiceImpl_Factory create(Provider<Context> contextProvider) {
        return new TimezonesListServiceImpl_Factory(contextProvider);
    }
}
