/*
 * Adapts MainModule.getNavigator into a Dagger Factory. DaggerPairAllComponent caches it with
 * DoubleCheck before injecting SendLinkView.
 */
package com.fenlazo.pairall.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.Factory;

/**
 * Generated factory for {@link MainModule#getNavigator()}.
 */
public final class MainModule_NavigatorFactory implements Factory<Navigator> {
    public final MainModule module;

    public MainModule_NavigatorFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public Navigator get() {
        // Each call reaches the module. A null navigator throws here.
        Navigator navigator = module.getNavigator();
        WhereUtil.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }
}
