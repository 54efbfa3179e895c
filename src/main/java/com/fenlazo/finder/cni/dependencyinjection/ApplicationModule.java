/*
 * Dagger module for the application-wide objects. Each request gets a new
 * CNIUncaughtExceptionHandler and a new CNIExceptionReporter, while DataStore is built from the
 * Application and kept as one per component.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import android.app.Application;

import com.fenlazo.finder.cni.CNIExceptionReporter;
import com.fenlazo.finder.cni.CNIUncaughtExceptionHandler;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.ExceptionReporter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * Read directly by ApplicationModule_ProvidesApplicationFactory, which supplies it as the
     * Application binding.
     */
    Application application;

    public ApplicationModule(CNIApplication application) {
        this.application = application;
    }

    @Provides
    static Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler() {
        return new CNIUncaughtExceptionHandler();
    }

    @Provides
    static ExceptionReporter provideExceptionReporter(DataStore dataStore) {
        return new CNIExceptionReporter(dataStore);
    }

    @Provides
    @Singleton
    static DataStore provideDataStore(Application application) {
        return new DataStore(application);
    }
}
