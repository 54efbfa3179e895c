/*
 * A Dagger factory that wraps the provided Context in a new ContextNotificationStateProvider on
 * each get(). The Context provider is called only then, not when the factory is created.
 */
package com.fenlazo.locator.dagger.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextNotificationStateProvider_Factory implements Factory<ContextNotificationStateProvider> {
    public final Provider<Context> contextProvider;

    public ContextNotificationStateProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextNotificationStateProvider get() {
        return new ContextNotificationStateProvider(contextProvider.get());
    }
}
