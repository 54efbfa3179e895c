/*
 * Dagger factory for PendingActionListener: each get() builds a new listener from the current
 * Context and a Lazy over the Navigator provider.
 */
package com.fenlazo.locator.navigation;

import android.content.Context;

import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingActionListener_Factory implements Factory<PendingActionListener> {
    public final Provider<Context> contextProvider;
    public final Provider<Navigator> navigatorProvider;

    public PendingActionListener_Factory(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public PendingActionListener get() {
        // DoubleCheck.lazy calls navigatorProvider at most once, on the listener's first use;
        // since provideNavigator takes a PendingActionListener, building the listener does not
        // need a Navigator first.
        return new PendingActionListener(contextProvider.get(), DoubleCheck.lazy(navigatorProvider));
    }

    public static PendingActionListener_Factory create(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
        return new PendingActionListener_Factory(contextProvider, navigatorProvider);
    }
}
