/*
 * Supplies ConnectivityServiceImpl to the dependency graph, taking the context from its provider
 * whenever get() is called.
 */
package com.fenlazo.locator.bizlogic;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityServiceImpl_Factory implements Factory<ConnectivityServiceImpl> {
    public final Provider<Context> contextProvider;

    public ConnectivityServiceImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectivityServiceImpl get() {
        // Makes a new instance on each call.
        return new ConnectivityServiceImpl(contextProvider.get());
    }
}
