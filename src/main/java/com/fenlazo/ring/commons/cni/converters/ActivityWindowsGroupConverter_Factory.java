/*
 * Dagger factory for ActivityWindowsGroupConverter, which takes its ActivityWindowsConverter from
 * a provider.
 */
package com.fenlazo.ring.commons.cni.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWindowsGroupConverter_Factory implements Factory<ActivityWindowsGroupConverter> {
    private final Provider<ActivityWindowsConverter> activityWindowsConverterProvider;

    public ActivityWindowsGroupConverter_Factory(Provider<ActivityWindowsConverter> activityWindowsConverterProvider) {
        this.activityWindowsConverterProvider = activityWindowsConverterProvider;
    }

    @Override
    public ActivityWindowsGroupConverter get() {
        // The provider is read on each get, so each call builds a new group converter around the
        // converter the provider gives then.
        return new ActivityWindowsGroupConverter(activityWindowsConverterProvider.get());
    }

    public static ActivityWindowsGroupConverter_Factory create(Provider<ActivityWindowsConverter> activityWindowsConverterProvider) {
        return new ActivityWindowsGroupConverter_Factory(activityWindowsConverterProvider);
    }

    /**
     * Builds the converter directly from a given ActivityWindowsConverter, with no factory or
     * provider involved.
     */
    public static ActivityWindowsGroupConverter newInstance(ActivityWindowsConverter activityWindowsConverter) {
        return new ActivityWindowsGroupConverter(activityWindowsConverter);
    }
}
