package com.fenlazo.locator.data.stores;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.util.android.FenlaZoApplication;

import dagger.Module;
import dagger.Provides;

/**
 * Hands out the app's preference files, one private file per store, on the application's context.
 */
@Module
public class PreferenceFileModule {

    private static SharedPreferences file(String name) {
        return FenlaZoApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Provides
    public SharedPreferences provideABExperimentStore() {
        return file("ABExperimentStore");
    }

    @Provides
    public SharedPreferences provideAnalyticsStore() {
        return file("AnalyticsStore");
    }

    @Provides
    public SharedPreferences provideContactSyncStore() {
        return file("ContactSyncStore");
    }

    @Provides
    public SharedPreferences provideCurrentGroupStore() {
        return file("CurrentGroupStore");
    }

    @Provides
    public SharedPreferences provideDnsCollectionOptionStore() {
        return file("DnsCollectionOptionStore");
    }

    @Provides
    public SharedPreferences provideFeatureDebugStore() {
        return file("FeatureDebugStore");
    }

    @Provides
    public SharedPreferences provideLocationCheckInPreferenceStore() {
        return file("LocationCheckInPreferenceStore");
    }

    @Provides
    public SharedPreferences provideLocationHistoryStore() {
        return file("LocationHistoryStore");
    }

    @Provides
    public SharedPreferences provideLocationStore() {
        return file("LocationStore");
    }

    @Provides
    public SharedPreferences provideNotificationPermissionState() {
        return file("NotificationPermissionState");
    }

    @Provides
    public SharedPreferences providePairingExperimentStore() {
        return file("PairingExperimentStore");
    }

    /** Analytics values that survive a logout, unlike provideAnalyticsStore. */
    @Provides
    public SharedPreferences providePermanentAnalyticsStore() {
        return file("PermanentAnalyticsStore");
    }

    @Provides
    public SharedPreferences providePickMeUpLocationSharingStore() {
        return file("PickMeUpLocationSharingStore");
    }
}
