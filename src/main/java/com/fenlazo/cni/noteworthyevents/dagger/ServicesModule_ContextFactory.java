/*
 * Supplies the Android Context held by ServicesModule: get calls module.context and runs the
 * result through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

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
        // No caching here; each get goes back to the module.
        Context context = module.context();
        WhereUtil.checkNotNull((Object) context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
