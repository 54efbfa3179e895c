/*
 * Lets Dagger get the page Presenter by taking a UsagePageViewPresenter from presenterProvider and
 * letting the Module choose the Presenter built on it. This is the same chain
 * DaggerInjector.providePage runs, except that here the concrete presenter comes from a Provider.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewContract;
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Module_ProvidesPresenterFactory implements Factory<UsagePageViewContract.Presenter> {
    public final Module module;
    public final Provider<UsagePageViewPresenter> presenterProvider;
    
    public Module_ProvidesPresenterFactory(Module module, Provider<UsagePageViewPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public UsagePageViewContract.Presenter get() {
        // presenterProvider.get runs on every call, so whether each call yields a new presenter
        // depends on that provider; the module's return value is checked before it is returned.
        UsagePageViewContract.Presenter providePresenter = module.providePresenter(presenterProvider.get());
        WhereUtil.checkNotNull(providePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return
                 providePresenter;
    }
}
