/*
 * Dagger factory for ParentProhibitedCountriesBlockActionHandler that gives each new handler
 * deferred access to a LogoutHandler instead of an instance.
 */
package com.fenlazo.locator.presentation.pcb.navigation;

import com.fenlazo.locator.bizlogic.auth.LogoutHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParentProhibitedCountriesBlockActionHandler_Factory implements Factory<ParentProhibitedCountriesBlockActionHandler> {
    public final Provider<LogoutHandler> logoutHandlerProvider;

    public ParentProhibitedCountriesBlockActionHandler_Factory(Provider<LogoutHandler> provider) {
        this.logoutHandlerProvider = provider;
    }

    @Override
    public ParentProhibitedCountriesBlockActionHandler get() {
        // DoubleCheck.lazy defers the provider call until the handler first asks for the
        // LogoutHandler, then returns that same instance on later calls; each get() makes a
        // separate Lazy, so handlers do not share one.
        return new ParentProhibitedCountriesBlockActionHandler(DoubleCheck.lazy(this.logoutHandlerProvider));
    }

    public static ParentProhibitedCountriesBlockActionHandler_Factory create(Provider<LogoutHandler> provider) {
        return new ParentProhibitedCountriesBlockActionHandler_Factory(provider);
    }
}
