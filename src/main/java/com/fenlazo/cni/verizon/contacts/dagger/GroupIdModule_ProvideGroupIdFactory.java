/*
 * Supplies the group id string to Dagger from a GroupIdModule. get delegates to the static helper,
 * which reads the id and passes it through WhereUtil.checkNotNull.
 */
package com.fenlazo.cni.verizon.contacts.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Simple factory that gets the current group id from a module
 */
public final class GroupIdModule_ProvideGroupIdFactory implements Factory<String> {
    public final GroupIdModule module;

    public GroupIdModule_ProvideGroupIdFactory(GroupIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideGroupId(module);
    }

    /**
     * Static, so any GroupIdModule can be read with the same null check without creating a factory
     * instance.
     */
    public static String proxyProvideGroupId(GroupIdModule instance) {
        String provideGroupId = instance.provideGroupId();
        WhereUtil.checkNotNull((Object) provideGroupId, "Cannot return null from a non-@Nullable @Provides method");
        return provideGroupId;
    }
}
