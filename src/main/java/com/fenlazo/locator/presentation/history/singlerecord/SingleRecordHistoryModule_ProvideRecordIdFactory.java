/*
 * Supplies the record id as a Factory<String>, calling the wrapped module's provideRecordId() on
 * each get() without caching the result.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class SingleRecordHistoryModule_ProvideRecordIdFactory implements Factory<String> {
    public final SingleRecordHistoryModule module;

    public SingleRecordHistoryModule_ProvideRecordIdFactory(SingleRecordHistoryModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String recordId = module.provideRecordId();
        // A null record id is rejected here rather than returned, matching the check in the
        // injector.
        WhereUtil.checkNotNull(recordId, "Cannot return null from a non-@Nullable @Provides method");
        return recordId;
    }

}
