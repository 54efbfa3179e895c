/*
 * Supplies the user name as a Factory<String>, reading it from the held module anew on every
 * get().
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class SingleRecordHistoryModule_ProvideUserNameFactory implements Factory<String> {
    public final SingleRecordHistoryModule module;

    public SingleRecordHistoryModule_ProvideUserNameFactory(SingleRecordHistoryModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String userName = module.provideUserName();
        // A null user name is stopped here instead of reaching whoever called get().
        WhereUtil.checkNotNull(userName, "Cannot return null from a non-@Nullable @Provides method");
        return userName;
    }

}
