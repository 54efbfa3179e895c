/*
 * Dagger Factory for ApptentiveCenterServiceImpl, which has no dependencies. create() always
 * answers one shared factory.
 */
package com.fenlazo.locator.bizlogic.message.impl;

import dagger.internal.Factory;

public final class ApptentiveCenterServiceImpl_Factory implements Factory<ApptentiveCenterServiceImpl> {
    @Override
    public ApptentiveCenterServiceImpl get() {
        return new ApptentiveCenterServiceImpl();
    }

    public static ApptentiveCenterServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class: the JVM builds INSTANCE only when create() first touches it.
     */
    public static final class InstanceHolder {
        public static final ApptentiveCenterServiceImpl_Factory INSTANCE = new ApptentiveCenterServiceImpl_Factory();
    }
}
