/*
 * Dagger factory for WebAppDialogServiceImpl. The single stored provider supplies a
 * CurrentGroupAndUserService. Each get() constructs a new dialog service with whatever instance
 * that provider returns at that moment.
 */
package com.fenlazo.locator.bizlogic.sharedpreference;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebAppDialogServiceImpl_Factory implements Factory<WebAppDialogServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public WebAppDialogServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public WebAppDialogServiceImpl get() {
        return new WebAppDialogServiceImpl(currentGroupAndUserServiceProvider.get());
    }
}
