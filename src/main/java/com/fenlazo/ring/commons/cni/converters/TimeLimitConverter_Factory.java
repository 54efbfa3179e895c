/*
 * Dagger factory that builds TimeLimitConverter from providers of its day and time converters.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeLimitConverter_Factory implements Factory<TimeLimitConverter> {
    private final Provider<DayOfWeekConverter> dayOfWeekConverterProvider;
    private final Provider<TimeOfDayConverter> timeOfDayConverterProvider;

    public TimeLimitConverter_Factory(Provider<DayOfWeekConverter> dayOfWeekConverterProvider, Provider<TimeOfDayConverter> timeOfDayConverterProvider) {
        this.dayOfWeekConverterProvider = dayOfWeekConverterProvider;
        this.timeOfDayConverterProvider = timeOfDayConverterProvider;
    }

    @Override
    public TimeLimitConverter get() {
        // Each get reads both providers again and returns a new TimeLimitConverter.
        return new TimeLimitConverter(dayOfWeekConverterProvider.get(), timeOfDayConverterProvider.get());
    }

    /**
     * create makes a new factory on every call, because this factory holds providers. newInstance
     * skips the providers altogether.
     */
    public static TimeLimitConverter_Factory create(Provider<DayOfWeekConverter> dayOfWeekConverterProvider, Provider<TimeOfDayConverter> timeOfDayConverterProvider) {
        return new TimeLimitConverter_Factory(dayOfWeekConverterProvider, timeOfDayConverterProvider);
    }

    public static TimeLimitConverter newInstance(DayOfWeekConverter dayOfWeekConverter, TimeOfDayConverter timeOfDayConverter) {
        return new TimeLimitConverter(dayOfWeekConverter, timeOfDayConverter);
    }
}
