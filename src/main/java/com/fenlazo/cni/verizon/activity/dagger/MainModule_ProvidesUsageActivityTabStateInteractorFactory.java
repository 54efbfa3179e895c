package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;

import dagger.internal.Factory;

public final class MainModule_ProvidesUsageActivityTabStateInteractorFactory implements Factory<TabStateInteractor> {
    public final MainModule mainModule;

    public MainModule_ProvidesUsageActivityTabStateInteractorFactory(MainModule mainModule) {
        this.mainModule = mainModule;
    }

    @Override
    public TabStateInteractor get() {
        // Each get() calls mainModule.providesUsageActivityTabStateInteractor() again. Nothing is cached here, so whether an instance is
        // reused depends only on what providesUsageActivityTabStateInteractor() returns.
        TabStateInteractor interactor = mainModule.providesUsageActivityTabStateInteractor();
        WhereUtil.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
