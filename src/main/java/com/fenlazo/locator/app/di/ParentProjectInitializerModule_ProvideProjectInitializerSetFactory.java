/*
 * Dagger factory for the set of ProjectInitializer objects from ParentProjectInitializerModule:
 * each get() call asks the module for the set afresh and null-checks it before returning it, and
 * since there is no static create method, callers use the constructor.
 */
package com.fenlazo.locator.app.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer;

import dagger.internal.Factory;

import java.util.Set;

public final class ParentProjectInitializerModule_ProvideProjectInitializerSetFactory implements Factory<Set<ProjectInitializer>> {
    public final ParentProjectInitializerModule module;

    public ParentProjectInitializerModule_ProvideProjectInitializerSetFactory(ParentProjectInitializerModule parentProjectInitializerModule) {
        this.module = parentProjectInitializerModule;
    }

    @Override
    public Set<ProjectInitializer> get() {
        Set<ProjectInitializer> provideProjectInitializerSet = this.module.provideProjectInitializerSet();
        WhereUtil.checkNotNull(provideProjectInitializerSet, "Cannot return null from a non-@Nullable @Provides method");
        return provideProjectInitializerSet;
    }
}
