/*
 * Dagger factory for the argument-free TimeOfDayConverter.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

public final class TimeOfDayConverter_Factory implements Factory<TimeOfDayConverter> {
    @Override
    public TimeOfDayConverter get() {
        return new TimeOfDayConverter();
    }

    /**
     * Every caller of create shares the one factory in InstanceHolder. Each get on it still
     * constructs a new converter.
     */
    public static TimeOfDayConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TimeOfDayConverter newInstance() {
        return new TimeOfDayConverter();
    }

    public static final class InstanceHolder {
        public static final TimeOfDayConverter_Factory INSTANCE = new TimeOfDayConverter_Factory();
    }
}
