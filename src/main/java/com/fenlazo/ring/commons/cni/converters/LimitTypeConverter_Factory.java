/*
 * Dagger factory for the argument-free LimitTypeConverter.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

public final class LimitTypeConverter_Factory implements Factory<LimitTypeConverter> {
    @Override
    public LimitTypeConverter get() {
        return new LimitTypeConverter();
    }

    /**
     * Hands out the single factory in InstanceHolder, which the JVM creates when that class is
     * first accessed. Each get still returns a new converter.
     */
    public static LimitTypeConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LimitTypeConverter newInstance() {
        return new LimitTypeConverter();
    }

    public static final class InstanceHolder {
        public static final LimitTypeConverter_Factory INSTANCE = new LimitTypeConverter_Factory();
    }
}
