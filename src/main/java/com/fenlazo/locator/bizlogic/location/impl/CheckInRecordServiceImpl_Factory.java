/*
 * Builds CheckInRecordServiceImpl with whatever HistoryService its provider returns at the time of
 * each get().
 */
package com.fenlazo.locator.bizlogic.location.impl;

import com.fenlazo.locator.bizlogic.history.HistoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInRecordServiceImpl_Factory implements Factory<CheckInRecordServiceImpl> {
    public final Provider<HistoryService> historyServiceProvider;

    public CheckInRecordServiceImpl_Factory(Provider<HistoryService> historyServiceProvider) {
        this.historyServiceProvider = historyServiceProvider;
    }

    @Override
    public CheckInRecordServiceImpl get() {
        // Each call builds a new instance; whether the HistoryService is shared depends on the
        // provider.
        return new CheckInRecordServiceImpl(historyServiceProvider.get());
    }
}
