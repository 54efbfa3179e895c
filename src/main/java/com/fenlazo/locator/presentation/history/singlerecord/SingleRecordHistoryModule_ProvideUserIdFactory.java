/*
 * Supplies the user id as a Factory<String> by delegating each get() to the held module.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class SingleRecordHistoryModule_ProvideUserIdFactory implements Factory<String> {
    public final SingleRecordHistoryModule module;

    public SingleRecordHistoryModule_ProvideUserIdFactory(SingleRecordHistoryModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String userId = module.provideUserId();
        // Null from the module fails this check, so get() returns only a non-null user id.
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        return userId;
    }

}
