package com.fenlazo.locator.bizlogic.history.impl;

import com.fenlazo.locator.data.manager.HistoryDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HistoryServiceImpl_Factory implements Factory<HistoryServiceImpl> {
    public final Provider<HistoryDataManager> historyDataManagerProvider;

    public HistoryServiceImpl_Factory(Provider<HistoryDataManager> historyDataManagerProvider) {
        this.historyDataManagerProvider = historyDataManagerProvider;
    }

    @Override
    public HistoryServiceImpl get() {
        return new HistoryServiceImpl(historyDataManagerProvider.get());
    }
}
