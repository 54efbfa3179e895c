/*
 * A Dagger factory that builds a new VzwSubscriptionConverter on each get(), passing it the
 * provided ConverterFactory, which the converter keeps in a public field.
 */
package com.fenlazo.locator.data.converter.vzw;

import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VzwSubscriptionConverter_Factory implements Factory<VzwSubscriptionConverter> {
    public final Provider<ConverterFactory> converterFactoryProvider;

    public VzwSubscriptionConverter_Factory(Provider<ConverterFactory> converterFactoryProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public VzwSubscriptionConverter get() {
        return new VzwSubscriptionConverter(converterFactoryProvider.get());
    }
}
