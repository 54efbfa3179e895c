/*
 * Dagger factory that hands out the AvailableResourceLanguages built by an
 * AvailableResourceLanguagesModule. It holds the module and asks it again on each get() call, so
 * whether instances are shared depends on the module, not on this class.
 */
package com.fenlazo.locator.app.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.util.AvailableResourceLanguages;

import dagger.internal.Factory;

public final class AvailableResourceLanguagesModule_BindAvailableReourceLanguagesFactory implements Factory<AvailableResourceLanguages> {
    public final AvailableResourceLanguagesModule module;

    public AvailableResourceLanguagesModule_BindAvailableReourceLanguagesFactory(AvailableResourceLanguagesModule availableResourceLanguagesModule) {
        this.module = availableResourceLanguagesModule;
    }

    public static AvailableResourceLanguagesModule_BindAvailableReourceLanguagesFactory create(AvailableResourceLanguagesModule module) {
        return new AvailableResourceLanguagesModule_BindAvailableReourceLanguagesFactory(module);
    }

    @Override
    public AvailableResourceLanguages get() {
        AvailableResourceLanguages provideAvailableResourceLanguages = this.module.provideAvailableResourceLanguages();
        // The module's result goes through WhereUtil.checkNotNull with this message before it is
        // returned, which guards against a null from the provider method.
        WhereUtil.checkNotNull(provideAvailableResourceLanguages, "Cannot return null from a non-@Nullable @Provides method");
        return provideAvailableResourceLanguages;
    }
}
