/*
 * Supplies the event id from a SingleRecordHistoryModule as a Factory<String>, asking the module
 * again on every get() call.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class SingleRecordHistoryModule_ProvideEventIdFactory implements Factory<String> {

    public final SingleRecordHistoryModule module;

    public SingleRecordHistoryModule_ProvideEventIdFactory(SingleRecordHistoryModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String eventId = module.provideEventId();
        // A null event id from the module is rejected here instead of being returned to the
        // caller.
        WhereUtil.checkNotNull(eventId, "Cannot return null from a non-@Nullable @Provides method");
        return eventId;
    }
}
