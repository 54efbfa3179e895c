/*
 * Gives Dagger a Navigator by calling ServicesModule.navigator on each get(), holding no state
 * besides the module.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.Factory;

public final class ServicesModule_NavigatorFactory implements Factory<Navigator> {
    public final ServicesModule module;

    public ServicesModule_NavigatorFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public Navigator get() {
        // Whether one Navigator is shared depends on the module, because this factory only passes
        // it through WhereUtil.checkNotNull and returns it.
        Navigator navigator = this.module.navigator();
        WhereUtil.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }
}
