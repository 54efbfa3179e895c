/*
 * Builds FilterSortUserServiceImpl for Dagger, holding the provider of the current group-and-user
 * service.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterSortUserServiceImpl_Factory implements Factory<FilterSortUserServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public FilterSortUserServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
    }

    @Override
    public FilterSortUserServiceImpl get() {
        // Each call returns a new service, built with whatever the provider returns at that
        // moment.
        return new FilterSortUserServiceImpl(currentGroupAndUserServiceProvider.get());
    }
}
