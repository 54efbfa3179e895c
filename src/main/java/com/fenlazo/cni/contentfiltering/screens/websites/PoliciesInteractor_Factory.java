/*
 * Provider-backed factory that builds a PoliciesInteractor for the dependency graph. It holds one
 * provider per constructor argument. On each get() it pulls a value from every provider and builds
 * a new interactor, so no interactor is cached here, and whether the dependencies are shared
 * depends on the providers passed in.
 */
package com.fenlazo.cni.contentfiltering.screens.websites;

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PoliciesInteractor_Factory implements Factory<PoliciesInteractor> {
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public final Provider<PoliciesService> policiesServiceProvider;
    public final Provider<ControlsService> controlsServiceProvider;

    public PoliciesInteractor_Factory(Provider<CurrentGroupDataManager> currentGroupDataManagerProvider,
                                      Provider<PoliciesService> policiesServiceProvider,
                                      Provider<ControlsService> controlsServiceProvider) {
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
        this.policiesServiceProvider = policiesServiceProvider;
        this.controlsServiceProvider = controlsServiceProvider;
    }

    @Override
    public PoliciesInteractor get() {
        // Providers are read in the constructor's parameter order: the current group data manager,
        // the policies service, then the controls service.
        return new PoliciesInteractor(currentGroupDataManagerProvider.get(), policiesServiceProvider.get(),
                controlsServiceProvider.get());
    }

    /**
     * Static way of building the factory, the same as the constructor. It stores the providers
     * without calling them, so nothing is resolved until get().
     */
    public static PoliciesInteractor_Factory create(Provider<CurrentGroupDataManager> currentGroupDataManagerProvider,
                                                    Provider<PoliciesService> policiesServiceProvider,
                                                    Provider<ControlsService> controlsServiceProvider) {
        return new PoliciesInteractor_Factory(currentGroupDataManagerProvider, policiesServiceProvider, controlsServiceProvider);
    }
}
