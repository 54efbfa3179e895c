/*
 * Dagger provider for ConverterFactory: create() returns one shared provider, and each get()
 * builds a new ConverterFactory.
 */
package com.fenlazo.ring.commons.entities.converter;

import dagger.internal.Factory;

public final class ConverterFactory_Factory implements Factory<ConverterFactory> {
    private static final ConverterFactory_Factory INSTANCE = new ConverterFactory_Factory();

    @Override
    public ConverterFactory get() {
        return new ConverterFactory();
    }

    public static ConverterFactory_Factory create() {
        return INSTANCE;
    }
}
