/*
 * Dagger factory for the argument-free DayOfWeekConverter.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

public final class DayOfWeekConverter_Factory implements Factory<DayOfWeekConverter> {
    @Override
    public DayOfWeekConverter get() {
        return new DayOfWeekConverter();
    }

    /**
     * Returns the one shared factory held in InstanceHolder, which is created on first use. get
     * still builds a new converter on each call.
     */
    public static DayOfWeekConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DayOfWeekConverter newInstance() {
        return new DayOfWeekConverter();
    }

    public static final class InstanceHolder {
        public static final DayOfWeekConverter_Factory INSTANCE = new DayOfWeekConverter_Factory();
    }
}
