package com.fenlazo.locator.bizlogic.localtamper;

import dagger.internal.Factory;

public final class NoOpLocalTamperStateService_Factory implements Factory<NoOpLocalTamperStateService> {
    @Override
    public NoOpLocalTamperStateService get() {
        return new NoOpLocalTamperStateService();
    }

    public static NoOpLocalTamperStateService_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final NoOpLocalTamperStateService_Factory INSTANCE = new NoOpLocalTamperStateService_Factory();
    }
}
