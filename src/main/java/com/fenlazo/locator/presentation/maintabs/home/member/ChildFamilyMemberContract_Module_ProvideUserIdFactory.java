/*
 * Supplies the member's user id from the module, rejecting a null id.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ChildFamilyMemberContract_Module_ProvideUserIdFactory implements Factory<String> {
    public final ChildFamilyMemberContract.Module module;

    public ChildFamilyMemberContract_Module_ProvideUserIdFactory(ChildFamilyMemberContract.Module module) {
        this.module = module;
    }

    /**
     * This static form lets callers get the checked id without a factory instance, and get()
     * delegates to it.
     */
    public static String provideUserId(ChildFamilyMemberContract.Module module) {
        String userId = module.provideUserId();
        // A null id throws at once with this message.
        WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }

    @Override
    public String get() {
        return provideUserId(this.module);
    }
}
