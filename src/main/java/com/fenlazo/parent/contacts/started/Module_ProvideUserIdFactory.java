/*
 * Dagger factory that supplies the selected child id as the user id String. It reads
 * module.provideSelectedChildId on every get and passes the value through WhereUtil.checkNotNull
 * first.
 */
package com.fenlazo.parent.contacts.started;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvideUserIdFactory implements Factory<String> {
    public final Module module;

    public Module_ProvideUserIdFactory(Module module) {
        this.module = module;
    }

    @Override
    public String get() {
        String userId = this.module.provideSelectedChildId();
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }
}
