/*
 * Wraps ServicesModule.navigator() as a Dagger Factory so a Navigator can be requested through
 * get(); the only state is the module passed in at construction.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Navigator;

import dagger.internal.Factory;

public final class ServicesModule_NavigatorFactory implements Factory<Navigator> {
    public final ServicesModule servicesModule;

    public ServicesModule_NavigatorFactory(ServicesModule servicesModule) {
        this.servicesModule = servicesModule;
    }

    @Override
    public Navigator get() {
        // servicesModule.navigator() is called on every get(). This factory keeps no Navigator of its own.
        Navigator navigator = servicesModule.navigator();
        // The value goes through WhereUtil.checkNotNull before it is returned.
        WhereUtil.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
        return navigator;
    }
}
