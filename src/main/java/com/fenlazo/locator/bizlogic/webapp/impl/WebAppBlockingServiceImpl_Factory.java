/*
 * A Dagger factory for WebAppBlockingServiceImpl. Each get() asks the provider for a
 * PoliciesInteractor and builds a new service around it. create() is a static way to build the
 * factory from that provider.
 */
package com.fenlazo.locator.bizlogic.webapp.impl;

import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppBlockingServiceImpl_Factory implements Factory<WebAppBlockingServiceImpl> {
    public final Provider<PoliciesInteractor> policiesInteractorProvider;

    public WebAppBlockingServiceImpl_Factory(Provider<PoliciesInteractor> policiesInteractorProvider) {
        this.policiesInteractorProvider = policiesInteractorProvider;
    }

    @Override
    public WebAppBlockingServiceImpl get() {
        // No instance is kept between calls, so two calls give two services.
        return new WebAppBlockingServiceImpl(policiesInteractorProvider.get());
    }

    public static WebAppBlockingServiceImpl_Factory create(Provider<PoliciesInteractor> policiesInteractorProvider) {
        return new WebAppBlockingServiceImpl_Factory(policiesInteractorProvider);
    }
}
