/*
 * Dagger factory that supplies the ParentContactSyncAction.Origin for the sync screen by calling
 * module.getOrigin on every get. The value goes through WhereUtil.checkNotNull before it is
 * returned and is never cached.
 */
package com.fenlazo.parent.contacts.sync;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction;

import dagger.internal.Factory;

public final class Module_ProvideFromFactory implements Factory<ParentContactSyncAction.Origin> {
    public final Module module;

    public Module_ProvideFromFactory(Module module) {
        this.module = module;
    }

    @Override
    public ParentContactSyncAction.Origin get() {
        ParentContactSyncAction.Origin origin = this.module.getOrigin();
        WhereUtil.checkNotNull(origin, "Cannot return null from a non-@Nullable @Provides method");
        return origin;
    }
}
