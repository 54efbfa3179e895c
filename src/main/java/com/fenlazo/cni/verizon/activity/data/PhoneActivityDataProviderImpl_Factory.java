/*
 * Factory that constructs a new PhoneActivityDataProviderImpl on each get; it takes no providers
 * because the class has no constructor dependencies.
 */
package com.fenlazo.cni.verizon.activity.data;

import dagger.internal.Factory;

/**
 * Factory for constructing PhoneActivityDataProviderImpl.
 */
public final class PhoneActivityDataProviderImpl_Factory implements Factory<PhoneActivityDataProviderImpl> {

    @Override
    public PhoneActivityDataProviderImpl get() {
        return new PhoneActivityDataProviderImpl();
    }

    public static final class InstanceHolder {
        public static final PhoneActivityDataProviderImpl_Factory INSTANCE = new PhoneActivityDataProviderImpl_Factory();
    }
}
