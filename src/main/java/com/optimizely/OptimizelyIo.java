/*
 * Provides the SDK's per-process Optimizely object, created once from an Android Context. The
 * constructor builds the data store before the time-series events manager, events manager and log
 * manager that take it. It also sets up the events dispatcher and bucketing data. It builds an
 * OkHttp client that prefers HTTP/2 with HTTP/1.1 fallback, adding a logging interceptor when a
 * storage flag asks for it. Project id and verbose logging come from storage. The logging
 * overrides forward to the inherited static instance, and only once that instance exists and the
 * SDK has started.
 */
package com.optimizely;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Core.OptimizelyBucketing;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.LogAndEvent.OptimizelyDataStore;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.LogAndEvent.OptimizelyLogManager;
import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager;
import com.optimizely.Network.LoggingInterceptor;
import com.optimizely.integration.IntegrationEventsDispatcher;

import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;

/**
 * {@link Optimizely} singleton created from an Android {@link Context}.
 */
public class OptimizelyIo extends Optimizely {

    /**
     * Set by the first getInstance call and never cleared; kept separate from the inherited
     * instance field the logging methods forward to.
     */
    @Nullable private static OptimizelyIo instance2;

    private OptimizelyIo(@NonNull Context context) {
        this.context = context;
        this.runningMode = OptimizelyRunningMode.NORMAL;
        this.startState = OptimizelyStartState.NOT_STARTED;

        // Storage initialization
        this.dataStore = new OptimizelyDataStore(this);
        // dataStore has to exist first because both event managers and the log manager receive it.
        this.timeSeriesEventsManager = new OptimizelyTimeSeriesEventsManager(this, dataStore);
        this.eventsManager = new OptimizelyEventsManager(this, dataStore);

        // Initialize the eventsDispatcher
        this.eventsDispatcher = new IntegrationEventsDispatcher(this);

        this.data = new OptimizelyData(this, new OptimizelyBucketing(this));
        this.logManager = new OptimizelyLogManager(this, dataStore);

        // Setup the OkHttp client w/ HTTP 2 support
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // With this fixed list of HTTP_2 then HTTP_1_1, none of the three checks below can
            // throw; they apply OkHttp's protocol-list rules before builder.protocols.
            List<Protocol> protocols = Util.immutableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
            if (!protocols.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols doesn't contain http/1.1: " + protocols);
            }
            if (protocols.contains(Protocol.HTTP_1_0)) {
                throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            builder.protocols(Util.immutableList(protocols));
            this.httpClient = builder.build();
        }

        // Add a network log interceptor if com.optimizely.DUMP_NETWORK is set true in Storage
        if (OptimizelyStorageFactory.create(context).getBoolean("com.optimizely.DUMP_NETWORK")) {
            // newBuilder keeps the protocols set above and appends the logging interceptor to the
            // application interceptors.
            OkHttpClient.Builder builder = this.httpClient.newBuilder();
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            builder.interceptors().add(loggingInterceptor);
            this.httpClient = builder.build();
        }

        // Find project id
        this.projectId = OptimizelyStorageFactory.create(context).getString("com.optimizely.PROJECT_ID", "");

        // setup verbose logging if set in storage
        this.verboseLogging = OptimizelyStorageFactory.create(context).getBoolean("com.optimizely.VERBOSE_LOGGING");
    }


    @Override
    public final void logInfo(@NonNull String tag, @NonNull String format, @NonNull Object... vars) {
        // Messages logged before instance exists or before the SDK reaches STARTED are dropped
        // without any output.
        if (instance == null) { return; }
        if (Optimizely.getInstance().startState != Optimizely.OptimizelyStartState.STARTED) { return; }

        instance.logInfo(tag, format, vars);
    }


    @Override
    public final void log(boolean userVisible, @NonNull String tag, @NonNull String format, @NonNull Object... vars) {
        if (instance == null) { return; }
        // Same two guards as logInfo, so even user-visible messages are dropped before the SDK has
        // started.
        if (Optimizely.getInstance().startState != Optimizely.OptimizelyStartState.STARTED) { return; }

        instance.log(userVisible, tag, format, vars);
    }

    @Override
    public final void logGoal(@NonNull String tag, @NonNull String format, @NonNull Object... vars) {
        if (instance == null) { return; }
        if (Optimizely.getInstance().startState != Optimizely.OptimizelyStartState.STARTED) { return; }

        instance.logGoal(tag, format, vars);
    }

    @Override
    public final void logError(boolean userVisible, @NonNull String tag, @NonNull String exceptionName, @NonNull String format, @NonNull Object... vars) {
        if (instance == null) { return; }
        if (Optimizely.getInstance().startState != Optimizely.OptimizelyStartState.STARTED) { return; }

        instance.logError(userVisible, tag, exceptionName, format, vars);
    }

    /** Returns the shared {@link OptimizelyIo} instance, creating it on first use **/
    public static OptimizelyIo getInstance(@NonNull Context context) {
        // Only the first Context is used; later calls return the same object whatever Context they
        // pass.
        if (instance2 == null) {
            instance2 = new OptimizelyIo(context);
        }

        return instance2;
    }

}
