/*
 * Dagger factory that supplies the ParentContactSyncAction.Mode by calling module.getMode on every
 * get. The value passes WhereUtil.checkNotNull before it is returned, and nothing is cached.
 */
package com.fenlazo.parent.contacts.sync;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction;

import dagger.internal.Factory;

public final class Module_ProvideModeFactory implements Factory<ParentContactSyncAction.Mode> {
    public final Module module;

    public Module_ProvideModeFactory(Module module) {
        this.module = module;
    }

    @Override
    public ParentContactSyncAction.Mode get() {
        ParentContactSyncAction.Mode mode = this.module.getMode();
        WhereUtil.checkNotNull(mode, "Cannot return null from a non-@Nullable @Provides method");
        return mode;
    }
}
