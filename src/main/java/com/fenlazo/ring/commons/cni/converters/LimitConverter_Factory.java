/*
 * Dagger factory that builds LimitConverter around a LimitTypeConverter taken from a provider.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitConverter_Factory implements Factory<LimitConverter> {
    private final Provider<LimitTypeConverter> limitTypeConverterProvider;

    public LimitConverter_Factory(Provider<LimitTypeConverter> limitTypeConverterProvider) {
        this.limitTypeConverterProvider = limitTypeConverterProvider;
    }

    @Override
    public LimitConverter get() {
        // Reads the provider on each call, so every get gives a new LimitConverter. newInstance
        // does the same from a LimitTypeConverter that already exists.
        return new LimitConverter(limitTypeConverterProvider.get());
    }

    public static LimitConverter_Factory create(Provider<LimitTypeConverter> limitTypeConverterProvider) {
        return new LimitConverter_Factory(limitTypeConverterProvider);
    }

    public static LimitConverter newInstance(LimitTypeConverter limitTypeConverter) {
        return new LimitConverter(limitTypeConverter);
    }
}
