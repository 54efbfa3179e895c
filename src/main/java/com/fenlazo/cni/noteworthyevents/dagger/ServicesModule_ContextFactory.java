package com.fenlazo.cni.noteworthyevents.dagger;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;

import i.d.c;

/**
 * Factory that hands out the Context held by ServicesModule.
 */
public final class ServicesModule_ContextFactory implements c<Context> {
    public final ServicesModule module;

    public ServicesModule_ContextFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        Context context = module.context();
        // The module must return a non-null Context to pass this check.
        WhereUtil.checkNotNull((Object) context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
