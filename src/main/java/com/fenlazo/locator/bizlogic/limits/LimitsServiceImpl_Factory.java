package com.fenlazo.locator.bizlogic.limits;

import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.manager.TimeLimitsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitsServiceImpl_Factory implements Factory<LimitsServiceImpl> {
    public final Provider<TimeLimitsDataManager> timeLimitsDataManagerProvider;
    public final Provider<LimitsDataManager> limitsDataManagerProvider;
    public final Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;

    public LimitsServiceImpl_Factory(Provider<TimeLimitsDataManager> timeLimitsDataManagerProvider, Provider<LimitsDataManager> limitsDataManagerProvider, Provider<CurrentGroupDataManager> currentGroupDataManagerProvider) {
        this.timeLimitsDataManagerProvider = timeLimitsDataManagerProvider;
        this.limitsDataManagerProvider = limitsDataManagerProvider;
        this.currentGroupDataManagerProvider = currentGroupDataManagerProvider;
    }

    @Override
    public LimitsServiceImpl get() {
        return new LimitsServiceImpl(timeLimitsDataManagerProvider.get(), limitsDataManagerProvider.get(), currentGroupDataManagerProvider.get());
    }
}
