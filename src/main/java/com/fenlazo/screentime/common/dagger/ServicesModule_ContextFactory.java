/*
 * Exposes ServicesModule.context as a Factory. Each get asks the module again and passes the
 * Context to a not-null check before returning it.
 */
package com.fenlazo.screentime.common.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ServicesModule_ContextFactory implements Factory<Context> {
    public final ServicesModule module;

    public ServicesModule_ContextFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        Context context = module.context();
        WhereUtil.checkNotNull((Object) context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
