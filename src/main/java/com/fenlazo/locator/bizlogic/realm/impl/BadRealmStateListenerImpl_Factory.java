/*
 * Builds a BadRealmStateListenerImpl for Dagger from the Application and the
 * AuthenticationService. Both providers are read only when get() is called.
 */
package com.fenlazo.locator.bizlogic.realm.impl;

import android.app.Application;

import com.fenlazo.locator.bizlogic.auth.AuthenticationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadRealmStateListenerImpl_Factory implements Factory<BadRealmStateListenerImpl> {
    public final Provider<Application> applicationProvider;
    public final Provider<AuthenticationService> authenticationServiceProvider;

    public BadRealmStateListenerImpl_Factory(Provider<Application> applicationProvider, Provider<AuthenticationService> authenticationServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
    }

    @Override
    public BadRealmStateListenerImpl get() {
        // Application comes first and authentication second, as the listener's constructor
        // declares them. Each call returns a new listener.
        return new BadRealmStateListenerImpl(applicationProvider.get(), authenticationServiceProvider.get());
    }
}
