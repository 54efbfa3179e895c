/*
 * Builds PoliciesServiceImpl on each get from two Providers: the policies data manager first, then
 * the categories data manager, matching the constructor's argument order. Nothing is cached, so
 * every get creates a new service, and whether the data managers are shared is up to the
 * providers.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl;

import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PoliciesServiceImpl_Factory implements Factory<PoliciesServiceImpl> {
    public final Provider<PoliciesDataManager> policiesDataManagerProvider;
    public final Provider<CategoriesDataManager> categoriesDataManagerProvider;

    public PoliciesServiceImpl_Factory(Provider<PoliciesDataManager> policiesDataManagerProvider, Provider<CategoriesDataManager> categoriesDataManagerProvider) {
        this.policiesDataManagerProvider = policiesDataManagerProvider;
        this.categoriesDataManagerProvider = categoriesDataManagerProvider;
    }

    @Override
    public PoliciesServiceImpl get() {
        return new PoliciesServiceImpl(policiesDataManagerProvider.get(), categoriesDataManagerProvider.get());
    }
}
