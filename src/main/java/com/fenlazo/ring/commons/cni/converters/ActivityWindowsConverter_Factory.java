/*
 * Dagger factory that builds ActivityWindowsConverter from providers of its day and time
 * converters.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWindowsConverter_Factory implements Factory<ActivityWindowsConverter> {
    private final Provider<DayOfWeekConverter> dayOfWeekConverterProvider;
    private final Provider<TimeOfDayConverter> timeOfDayConverterProvider;

    public ActivityWindowsConverter_Factory(Provider<DayOfWeekConverter> dayOfWeekConverterProvider, Provider<TimeOfDayConverter> timeOfDayConverterProvider) {
        this.dayOfWeekConverterProvider = dayOfWeekConverterProvider;
        this.timeOfDayConverterProvider = timeOfDayConverterProvider;
    }

    @Override
    public ActivityWindowsConverter get() {
        // Asks both providers again on every call, so each get returns a new converter built
        // around whatever the providers hand out at that moment.
        return new ActivityWindowsConverter(dayOfWeekConverterProvider.get(), timeOfDayConverterProvider.get());
    }

    /**
     * create wraps the given providers in a new factory. newInstance skips the providers and takes
     * converters that already exist.
     */
    public static ActivityWindowsConverter_Factory create(Provider<DayOfWeekConverter> dayOfWeekConverterProvider, Provider<TimeOfDayConverter> timeOfDayConverterProvider) {
        return new ActivityWindowsConverter_Factory(dayOfWeekConverterProvider, timeOfDayConverterProvider);
    }

    public static ActivityWindowsConverter newInstance(DayOfWeekConverter dayOfWeekConverter, TimeOfDayConverter timeOfDayConverter) {
        return new ActivityWindowsConverter(dayOfWeekConverter, timeOfDayConverter);
    }
}
