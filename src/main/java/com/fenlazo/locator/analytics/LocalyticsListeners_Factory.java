/*
 * Builds LocalyticsListeners for Dagger from a Context provider.
 */
package com.fenlazo.locator.analytics;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalyticsListeners_Factory implements Factory<LocalyticsListeners> {
    public final Provider<Context> contextProvider;

    public LocalyticsListeners_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalyticsListeners get() {
        // The context is fetched from the provider on each get(), so every new LocalyticsListeners
        // gets whatever Context the provider returns at that moment.
        return new LocalyticsListeners(contextProvider.get());
    }
}
