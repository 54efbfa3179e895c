/*
 * Each provider passes its own binding name to file(), so the @Named qualifier and the on-disk
 * file name are the same string. Renaming only one of them would point a store at a different file
 * that starts empty.
 */
package com.fenlazo.locator.data.stores;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.util.android.FenlaZoApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Hands out the app's preference files, one private file per store, on the application's context.
 * Each file is bound under its own name, which a store asks for with @Named.
 */
@Module
public class PreferenceFileModule {

    /**
     * Relies on FenlaZoApplication.getAppContext() returning the application context when a
     * provider runs. MODE_PRIVATE limits the file to this app, and Android returns the same
     * SharedPreferences instance for the same name within a process, so repeated provisions share
     * one in-memory map.
     */
    private static SharedPreferences file(String name) {
        return FenlaZoApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * These providers carry no scope annotation, so Dagger may call them on each injection;
     * sharing comes from Android's caching of the file by its name.
     */
    @Provides
    @Named("ABExperimentStore")
    public SharedPreferences provideABExperimentStore() {
        return file("ABExperimentStore");
    }

    @Provides
    @Named("AnalyticsStore")
    public SharedPreferences provideAnalyticsStore() {
        return file("AnalyticsStore");
    }

    @Provides
    @Named("ContactSyncStore")
    public SharedPreferences provideContactSyncStore() {
        return file("ContactSyncStore");
    }

    /**
     * The file name matches the CurrentGroupStore interface, and stores ask for it by this name.
     */
    @Provides
    @Named("CurrentGroupStore")
    public SharedPreferences provideCurrentGroupStore() {
        return file("CurrentGroupStore");
    }

    /**
     * DnsCollectionOptionStoreImpl asks for this name.
     */
    @Provides
    @Named("DnsCollectionOptionStore")
    public SharedPreferences provideDnsCollectionOptionStore() {
        return file("DnsCollectionOptionStore");
    }

    @Provides
    @Named("FeatureDebugStore")
    public SharedPreferences provideFeatureDebugStore() {
        return file("FeatureDebugStore");
    }

    @Provides
    @Named("LocationCheckInPreferenceStore")
    public SharedPreferences provideLocationCheckInPreferenceStore() {
        return file("LocationCheckInPreferenceStore");
    }

    /**
     * LocationHistoryStoreImpl asks for this name; its tooltip flag is kept in this file.
     */
    @Provides
    @Named("LocationHistoryStore")
    public SharedPreferences provideLocationHistoryStore() {
        return file("LocationHistoryStore");
    }

    @Provides
    @Named("LocationStore")
    public SharedPreferences provideLocationStore() {
        return file("LocationStore");
    }

    @Provides
    @Named("NotificationPermissionState")
    public SharedPreferences provideNotificationPermissionState() {
        return file("NotificationPermissionState");
    }

    /**
     * PairingExperimentStoreImpl asks for this name.
     */
    @Provides
    @Named("PairingExperimentStore")
    public SharedPreferences providePairingExperimentStore() {
        return file("PairingExperimentStore");
    }

    /** Analytics values that survive a logout, unlike provideAnalyticsStore. */
    @Provides
    @Named("PermanentAnalyticsStore")
    public SharedPreferences providePermanentAnalyticsStore() {
        return file("PermanentAnalyticsStore");
    }

    @Provides
    @Named("PickMeUpLocationSharingStore")
    public SharedPreferences providePickMeUpLocationSharingStore() {
        return file("PickMeUpLocationSharingStore");
    }
}
