/*
 * Holds the SDK's process-wide state in one lazily created object, and each static entry point
 * reaches it through getInstance(). Start flows from the data file download callback into
 * onStartResult. That method either marks the library STARTED, dispatches ready and starts
 * plugins, or reports failure, downloads again and calls stop(). runningMode and startState gate
 * most operations: forced variations apply only before start, bucketing resets only after it, and
 * time-series intents are sent only in NORMAL mode. setPaused and stop share one Handler for the
 * paused-mode refresh timer. Console logging needs verbose or PREVIEW mode, while goal and error
 * entries also go to 100-slot ring buffers.
 */
package com.optimizely;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.optimizely.Audiences.OptimizelyAttributesManager;
import com.optimizely.Audiences.OptimizelyAudiencesManager;
import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Core.OptimizelyBucketing;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelySegmentsManager;
import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.LogAndEvent.OptimizelyDataStore;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.LogAndEvent.OptimizelyLogManager;
import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager;
import com.optimizely.Variable.OptimizelyVariables;
import com.optimizely.integration.IntegrationEventsDispatcher;
import com.optimizely.integration.OptimizelyEventListener;
import com.optimizely.integration.OptimizelyExperimentData;
import com.optimizely.integration.PluginRegistry;
import com.optimizely.utils.OptimizelyLogBuffer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

public class Optimizely {
    /**
     * Assigned lazily by getInstance and never cleared in this class. Every static method below
     * works on this object, so any of them creates it if it is absent.
     */
    @Nullable
    static Optimizely instance;
    private static Logger logger = Logger.getLogger("Optimizely Logging");
    private static boolean enabled = true;
    /**
     * Caches the result of the class lookup in robolectric, so isRobolectric searches for the
     * class only once per process.
     */
    private static boolean robolectricChecked = false;
    private static boolean robolectric = false;
    public OptimizelyAudiencesManager audiencesManager;
    public String appVersion;
    public OkHttpClient httpClient;
    /**
     * Declared before data because data is built with this same bucketing object. Field
     * initialisers run in textual order, so swapping these two lines would hand OptimizelyData a
     * null.
     */
    private OptimizelyBucketing bucketing = new OptimizelyBucketing(this);
    public OptimizelyData data = new OptimizelyData(this, bucketing);
    // Public module managers
    @NonNull
    public OptimizelyCodeBlocks codeBlocks = new OptimizelyCodeBlocks(this);
    @NonNull
    public OptimizelyVariables variables = new OptimizelyVariables(this);
    @NonNull
    public IntegrationEventsDispatcher eventsDispatcher = new IntegrationEventsDispatcher(this);
    @NonNull
    public PluginRegistry pluginRegistry = new PluginRegistry(this);
    public Context context;
    public @NonNull
    OptimizelyTimeSeriesEventsManager timeSeriesEventsManager;
    public OptimizelyEventsManager eventsManager;
    @Nullable
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    @Nullable
    public ViewModule viewModule;
    @Nullable
    EditorModule editorModule;
    @Nullable
    public Application application;
    boolean verboseLogging; // Logs output to LogCat?
    public boolean trackingEnabled = true;
    public boolean autoRetry = true;
    /**
     * Read by isPaused and by the refresh timer in Optimizely$2. Changing it through setPaused,
     * rather than directly, is what schedules that timer on a false-to-true change.
     */
    public boolean paused = false;
    public boolean sendEvents = true;
    public OptimizelyRunningMode runningMode = OptimizelyRunningMode.NORMAL;
    public OptimizelyStartState startState = OptimizelyStartState.NOT_STARTED;
    OptimizelyLogManager logManager;
    @Nullable
    OptimizelyDataStore dataStore;
    @Nullable
    OptimizelySegmentsManager segmentsManager;
    @Nullable
    OptimizelyAttributesManager attributesManager;
    /**
     * Delay in milliseconds between paused-mode data file downloads: 120000 is two minutes. A
     * value of zero or less makes setPaused skip scheduling altogether.
     */
    long dataFileTimeout = 120000;
    public int pollInterval = 2000;
    // Optimizely Log Buffer
    @Nullable
    OptimizelyLogBuffer logBuffer;
    /**
     * Created on the first pause in setPaused. Handler() binds to the calling thread's Looper, so
     * that first call must come from a thread that has one. The refresh timer and stop both use
     * this handler, and stop clears everything pending on it.
     */
    Handler handler;
    String projectId;
    /**
     * Filled by getUserId after the first lookup, so storage is read at most once while this stays
     * set.
     */
    @Nullable
    String userId;
    private boolean optedIn = true;
    private boolean showEditor = true;
    private boolean useCache = false;
    private boolean dispatched = false;

    /**
     * Package-private so that outside code obtains the shared object through getInstance instead
     * of creating its own.
     */
    Optimizely() {
    }


    /**
     * Utility method to start services via the Android application context
     */
    public static void startServices() {
        // getInstance may have just created the object, in which case context is still null and
        // nothing is started.
        Optimizely opt = getInstance();
        Context c = opt.context;
        if (c != null) {
            c.startService(OptlyIoService.createFlushTsEventsIntent(c));
            c.startService(OptlyIoService.createFlushLogsIntent(c));
            // Event flushing also needs NORMAL mode and a non-null events manager. Time-series and
            // log flushes are requested in every mode.
            if (Optimizely.getInstance().runningMode == OptimizelyRunningMode.NORMAL && opt.eventsManager != null) {
                c.startService(OptlyIoService.createFlushEventsIntent(c));
            }
        }
    }

    /**
     * Public method to access the library's current running mode
     *
     * @return {@link OptimizelyRunningMode The library's current running mode}. Options
     * are NORMAL, EDIT and PREVIEW.
     */
    public static OptimizelyRunningMode getRunningMode() {
        return Optimizely.getInstance().runningMode;
    }

    /**
     * Public method to access the library's current start state
     *
     * @return {@link OptimizelyStartState The library's start state}. Options
     * are NOT_STARTED, STARTING, STARTED, STOPPED and RESTARTING.
     */
    @NonNull
    public static OptimizelyStartState getStartState() {
        return Optimizely.getInstance().startState;
    }

    // Get an instance of Optimizely, or create a new one
    @NonNull
    static synchronized Optimizely getInstance() {
        // The method is synchronized on the class, so two threads calling at once cannot each
        // create and keep a different instance.
        if (instance != null) {
            return Optimizely.instance;
        } else {
            instance = new Optimizely();
            return instance;
        }
    }

    @NonNull
    public static Map<String, OptimizelyExperimentData> getExperimentData() {
        // Collects experiments that are active and not in the disabled state, keyed by experiment
        // id. The result is an empty map when nothing matches or data is null.
        HashMap<String, OptimizelyExperimentData> activeExperiments
                = new HashMap<String, OptimizelyExperimentData>();
        OptimizelyData d = Optimizely.getInstance().data;
        if (d != null) {
            Map<String, OptimizelyExperiment> experiments = d.experiments;
            for (String experimentId : experiments.keySet()) {
                OptimizelyExperiment exp = experiments.get(experimentId);
                if (exp != null) {
                    OptimizelyExperimentData data = IntegrationEventsDispatcher.createExperimentData(
                            d, exp);
                    if (data.active && !data.state.equals("optimizelyExperimentDataStateDisabled")) {
                        activeExperiments.put(experimentId, data);
                    }
                }
            }
        }
        return activeExperiments;
    }

    public static void setForcedVariation(String variationId, String experimentId) {
        // The put happens only in NORMAL or PREVIEW mode and only while the state is NOT_STARTED
        // or RESTARTING; other calls are ignored silently. The map is keyed by experiment id, so a
        // later call for the same experiment replaces the earlier variation.
        if ((Optimizely.getInstance().runningMode == OptimizelyRunningMode.NORMAL ||
                Optimizely.getInstance().runningMode == OptimizelyRunningMode.PREVIEW)
                && (getInstance().startState == OptimizelyStartState.NOT_STARTED
                || getInstance().startState == OptimizelyStartState.RESTARTING)) {
            Optimizely.getInstance().data.bucketing.forcedVariations.put(experimentId, variationId);
        }
    }

    public static void setAttribute(@NonNull String key, @Nullable String value) {
        Optimizely opt = Optimizely.getInstance();
        if (opt.data != null) {
            // A null value removes the key instead of storing null, so passing null clears the
            // attribute.
            if (value != null) {
                opt.data.attributes.put(key, value);
            } else {
                opt.data.attributes.remove(key);
            }
        }
    }

    /**
     * Clear out any bucketing for running experiments and reload the experiment data
     */
    public static void resetBucketing() {
        Optimizely opt = Optimizely.getInstance();
        if (opt.data != null) {
            // Resets only when the library is started and not in EDIT mode; any other call does
            // nothing.
            if (opt.data.optimizely.isStarted() &&
                    !opt.data.optimizely.isEditMode()) {
                // All three bucketing maps and the experiment map are emptied before reload(true)
                // is called, so no earlier assignment is left in them when the reload runs.
                opt.data.bucketing.bucketedExperiments.clear();
                opt.data.bucketing.bucketedVariations.clear();
                opt.data.bucketing.savedBuckets.clear();
                opt.data.experiments.clear();
                opt.data.reload(true);
            }
        }
    }

    public static void addEventListener(@NonNull OptimizelyEventListener listener) {
        IntegrationEventsDispatcher eventsDispatcher = Optimizely.getInstance().eventsDispatcher;
        // Locking the listener list makes the scan, pruning and add one atomic step with respect
        // to other addEventListener calls.
        synchronized (eventsDispatcher.listeners) {
            boolean duplicate = false;

            // The loop both detects an equal listener and drops references whose listener has been
            // garbage collected. It removes through the iterator, which avoids a
            // ConcurrentModificationException.
            for (Iterator<WeakReference<OptimizelyEventListener>> iterator = eventsDispatcher.listeners
                    .iterator(); iterator.hasNext(); ) {
                WeakReference<OptimizelyEventListener> ref = iterator.next();
                if (ref != null) {
                    OptimizelyEventListener l = ref.get();
                    if (l == null) {
                        iterator.remove();
                    } else if (l.equals(listener)) {
                        duplicate = true;
                    }
                }
            }
            if (!duplicate) {
                // Only a WeakReference is kept, so the caller must hold its own strong reference
                // or the listener can be collected and silently pruned.
                eventsDispatcher.listeners
                        .add(new WeakReference<OptimizelyEventListener>(listener));
                // If the dispatcher is already ready with no failure reason, the new listener gets
                // onOptimizelyReady at once. That call runs on the calling thread while the lock
                // is still held.
                if (eventsDispatcher.ready && eventsDispatcher.failureReason == null) {
                    listener.onOptimizelyReady();
                }
            }
        }
    }

    /**
     * Track a view goal through the view module.
     */
    public static void trackViewGoal(@Nullable final String viewName) {
        Optimizely opt = Optimizely.getInstance();
        // Before STARTED the goal is only logged, not tracked. A null viewModule afterwards also
        // leads only to a log message.
        if (!Optimizely.getInstance().startState.equals(OptimizelyStartState.STARTED)) {
            opt.log(false, "Optimizely Logging",
                    "Trying to track view goal before starting optimizely.");
        } else if (opt.viewModule != null) {
            opt.viewModule.trackViewGoal(viewName);
        } else {
            opt.log(false, "Optimizely Logging",
                    "Are you using selective modules? Tried to track View goal without editor" +
                            " and view modules included.");
        }
    }

    private static boolean isRobolectric() {
        if (robolectricChecked) {
            return robolectric;
        }

        // Loads by name without initialising the class (second argument false) through the system
        // class loader. Finding the class makes log also write to java.util.logging, so output
        // shows up under Robolectric tests.
        try {
            Class.forName("org.robolectric.Robolectric", false,
                    ClassLoader.getSystemClassLoader());
            robolectric = true;
        } catch (ClassNotFoundException e) {
            robolectric = false;
        }

        robolectricChecked = true;

        return robolectric;
    }

    /**
     * True if Optimizely is currently paused for any reason.
     */
    public static boolean isPaused() {
        return Optimizely.getInstance().paused;
    }

    /**
     * Set the paused flag of the library. When switching to paused, a data file download is
     * scheduled after the data file timeout and repeated while the library stays paused.
     *
     * @param paused Flag indicating whether or not to pause the library
     */
    public static void setPaused(boolean paused) {
        Optimizely opt = Optimizely.getInstance();
        // Only a false-to-true change schedules the timer, so calling with true twice adds no
        // second timer. After unpausing, a pending run still downloads once but does not
        // reschedule.
        if (!opt.paused && paused) {
            if (opt.handler == null) {
                opt.handler = new Handler();
            }
            // No timer is posted when the timeout is zero or negative, or when the state is
            // STOPPED.
            if (opt.dataFileTimeout > 0 && !Optimizely.getInstance().startState.equals(
                    OptimizelyStartState.STOPPED)) {
                opt.handler.postDelayed(new Optimizely$2(opt), opt.dataFileTimeout);
            }
        }
        // Assigned after posting, which is safe because the delayed run reads the flag through
        // isPaused only when it fires.
        opt.paused = paused;
    }

    @NonNull
    public static String getUserId(@NonNull Context context) {
        Optimizely opt = Optimizely.getInstance();
        String userId = null;

        if (context == null) {
            opt.log(true, "User ID", "Context can't be null.");
        } else {
            // Resolution order: the cached userId, then the stored value from getPpid, then the
            // stored or newly generated UUID from getOrCreateUserId. The result is cached, so
            // later calls skip storage even if a different context is passed.
            if (opt.userId != null) {
                userId = opt.userId;
            } else {
                userId = opt.getPpid(context);
                if (userId == null) {
                    userId = opt.getOrCreateUserId(context);
                }
                opt.userId = userId;
            }
        }

        return userId;
    }

    /**
     * Log human-readable error messages to the console.
     */
    public void logError(boolean always, @NonNull String module, @NonNull String tag, @NonNull String message, @NonNull Object... values) {
        // values fill the %-placeholders in message, and the module is prefixed in brackets. For
        // example, module "Net", message "code %d" and value 404 give "[Net] code 404".
        String formattedMessage = String.format("[%1$s] %2$s", module, String.format(message, values));
        // Log and error-metric intents go to services only while isStarted() is true. The
        // error-metric intent is also limited to NORMAL mode.
        if (isStarted()) {
            if (logManager != null) {
                Intent intent = logManager.createLogIntent(tag, formattedMessage, always);
                if (intent != null) {
                    context.startService(intent);
                }
            }
            if (runningMode == OptimizelyRunningMode.NORMAL) {
                Intent intent = timeSeriesEventsManager.createIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.ERROR_OCCURRED);
                if (intent != null) {
                    context.startService(intent);
                }
            }
        }
        // Passes the raw message and values, so log formats them itself. The console copy is
        // prefixed "(ERROR)" and always uses error level, subject to log's verbose/preview gate.
        log(true, module, "(ERROR) " + message, values);
    }

    /**
     * Log human-readable messages related to goals to the console.
     */
    public void logGoal(@NonNull String module, @NonNull String message, @NonNull Object... values) {
        String formattedMessage = String.format(message, values);
        if (logBuffer != null) {
            OptimizelyLogBuffer buffer = logBuffer;
            String entry = String.format("[%s] %s", module, formattedMessage);
            // goal logs are kept in a ring buffer of 100 entries
            buffer.goalLogLock.writeLock().lock();
            // The write lock covers both the slot write and the index bump, so two writers cannot
            // claim the same slot.
            buffer.goalLogs[buffer.goalLogIndex] = new OptimizelyLogBuffer.OptlyLog(
                    OptimizelyLogBuffer.OptlyLog.LogType.GOAL, entry, System.currentTimeMillis());
            // Wraps modulo 100, so index 99 becomes 0 and the oldest entry is overwritten next.
            // This relies on goalLogs having at least 100 slots.
            buffer.goalLogIndex = (buffer.goalLogIndex + 1) % 100;
            buffer.goalLogLock.writeLock().unlock();
        }
        // Goals reach the ring buffer regardless of the console gate. The console line itself
        // still depends on verbose or PREVIEW mode inside log.
        log(false, module, message, values);
    }

    /**
     * Log human-readable messages to the console.
     */
    public void logInfo(@NonNull String module, @NonNull String message, @NonNull Object... values) {
        log(false, module, message, values);
    }

    /**
     * Log human-readable messages to the console.
     *
     * @param error True to log at error level, false to log at debug level
     * @param module Log category
     * @param message Message content
     * @param values Objects to substitute in %-formatted message
     */
    public void log(boolean error, @NonNull String module, @NonNull String message, @NonNull Object... values) {
        // if either verbose logging is enabled or running in preview mode we log
        if (verboseLogging || Optimizely.getInstance().runningMode == OptimizelyRunningMode.PREVIEW) {
            // Nothing is formatted, printed or buffered outside this gate. Error entries therefore
            // reach the error ring buffer only when verbose logging or PREVIEW mode is on.
            message = String.format("[%1$s] %2$s", module, String.format(message, values));
            if (error) {
                Log.e("Optimizely Logging", message);
                if (Optimizely.isRobolectric()) {
                    Optimizely.logger.log(Level.SEVERE, message);
                }

                if (logBuffer != null) {
                    OptimizelyLogBuffer buffer = logBuffer;
                    // error logs are kept in a ring buffer of 100 entries
                    buffer.errorLogLock.writeLock().lock();
                    buffer.errorLogs[buffer.errorLogIndex] = new OptimizelyLogBuffer.OptlyLog(
                            OptimizelyLogBuffer.OptlyLog.LogType.ERROR, message, System.currentTimeMillis());
                    // Same wraparound as the goal buffer: after slot 99 the next error overwrites
                    // slot 0.
                    buffer.errorLogIndex = (buffer.errorLogIndex + 1) % 100;
                    buffer.errorLogLock.writeLock().unlock();
                }
            } else {
                Log.d("Optimizely Logging", message);
                if (Optimizely.isRobolectric()) {
                    Optimizely.logger.log(Level.INFO, message);
                }
            }
        }
    }

    /**
     * Handles the result of loading the data file at start.
     */
    final void onStartResult(boolean success) {
        // Cleared first, so loading is false on the success path and on both failure paths.
        data.loading = false;

        if (success) {
            OptimizelyData data = this.data;

            // A downloaded data file with no running experiments, no running code blocks and no
            // running plugins is still treated as a failed start. In that case startState is left
            // as it was.
            boolean hasExperiments = (!data.runningExperiments.isEmpty()) ||
                    (!data.runningCodeBlocks.isEmpty()) || (data.optimizely.pluginRegistry.hasRunningPlugins());

            if (!hasExperiments) {
                if (runningMode == OptimizelyRunningMode.NORMAL) {
                    Intent intent = timeSeriesEventsManager.createIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.NO_RUNNING_EXP);
                    if (intent != null) {
                        context.startService(intent);
                    }
                }
                logInfo("Optimizely Logging", "Optimizely is not starting because there are no running experiments.");
                eventsDispatcher.dispatchStartFailed("Optimizely is not starting because there are no running experiments.");
                if (!verboseLogging) {
                    logVerboseHint();
                }
            } else {
                // STARTED is set before dispatchReady, so listeners notified there already see
                // isStarted() return true.
                startState = OptimizelyStartState.STARTED;
                logInfo("Optimizely Logging", "Optimizely SDK version " + Build.getSdkVersion() + " started");
                logInfo("Optimizely Logging", String.format("Running in %s mode.", runningMode));
                if (!verboseLogging) {
                    logInfo("Optimizely Logging", "Set verboseLogging(true) to see debug output");
                }
                if (runningMode == OptimizelyRunningMode.NORMAL) {
                    Intent intent = timeSeriesEventsManager.createIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.START_SUCCESS);
                    if (intent != null) {
                        context.startService(intent);
                    }
                }
                eventsDispatcher.dispatchReady();
                // Plugins are loaded and then started, only after ready has been dispatched.
                pluginRegistry.loadPlugins();
                pluginRegistry.startPlugins();
            }
        } else {
            if (runningMode == OptimizelyRunningMode.NORMAL) {
                Intent intent = timeSeriesEventsManager.createIntent(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.START_FAILED);
                if (intent != null) {
                    context.startService(intent);
                }
            }
            log(true, "Optimizely Logging", "Optimizely failed to start because it could not download the data file.");
            eventsDispatcher.dispatchStartFailed("Optimizely failed to start because it could not download the data file.");
            if (!verboseLogging) {
                logVerboseHint();
            }
            // After a failed start, a fresh download is requested before stop() sets STOPPED and
            // clears the lifecycle and timer callbacks.
            data.downloadDataFile(null);
            stop();
        }
    }

    /**
     * Log human-readable messages to the console regarding verbose logging.
     */
    private void logVerboseHint() {
        log(true, "Optimizely Logging", "Set verboseLogging(true) to see debug output");
    }

    /**
     * Activity lifecycle callbacks on Application exist from API 14, hence the target annotation.
     */
    @TargetApi(14)
    public final void stop() {
        // Once STOPPED, isStarted() returns false. That turns off service logging in logError and
        // makes resetBucketing do nothing.
        startState = OptimizelyStartState.STOPPED;
        // unregister lifecycle callbacks
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // unregister timer callbacks
        if (handler != null) {
            // A null token removes every pending callback and message on the handler, including
            // any scheduled paused-mode refresh.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @NonNull
    public final String getProjectId() {

        String projId;

        // When no project ID is set, the method logs an error and returns an empty string rather
        // than null.
        if (projectId == null) {
            log(true, "Optimizely Logging",
                    "Tried to access project ID while Optimizely was not initialized. Returning dummy id");
            projId = "";
        } else {
            projId = projectId;
        }
        return projId;
    }

    @Nullable
    public final String getPpid(Context context) {
        String ppid = null;
        if (context == null) {
            log(true, "PPID", "Context can't be null.");
        } else {
            OptimizelyStorage storage = OptimizelyStorageFactory.create(context);
            // Returns the value stored under OptimizelyPPID, or null when none has been stored.
            ppid = storage.getString("OptimizelyPPID", null);
        }
        return ppid;
    }

    @Nullable
    public final String getOrCreateUserId(Context context) {
        String userId = null;

        if (context == null) {
            log(true, "User ID", "Context can't be null.");
        } else {
            OptimizelyStorage storage = OptimizelyStorageFactory.create(context);
            userId = storage.getString("OptimizelyUserId", null);

            //if we haven't already assigned this user an ID, create one and store it
            if (userId == null) {
                // A random UUID is generated once and written back to storage, so later calls
                // return the same ID.
                userId = UUID.randomUUID().toString();
                storage.setString("OptimizelyUserId", userId);
            }
        }

        return userId;
    }

    @NonNull
    public final OptimizelyAttributesManager getAttributesManager(@NonNull Context context) {
        // Built lazily on the first call, with a segments manager created here if absent and
        // handed to it. Later calls return the same object and ignore the context argument.
        if (attributesManager == null) {
            OptimizelyStorage storage = OptimizelyStorageFactory.create(context);
            if (segmentsManager == null) {
                segmentsManager = new OptimizelySegmentsManager(this);
            }
            attributesManager = new OptimizelyAttributesManager(this, storage, segmentsManager);
        }
        return attributesManager;
    }

    @NonNull
    public final Boolean isEditMode() {
        return runningMode == OptimizelyRunningMode.EDIT;
    }

    public final boolean isEnabled() {
        // Enabled requires both the opt-in flag and a false result from OptimizelyUtils.isDisabled
        // for the current context.
        return optedIn && !OptimizelyUtils.isDisabled(context);
    }

    public final boolean isStarted() {
        // STARTING and RESTARTING count as started along with STARTED, so isStarted() is already
        // true while a start is still in progress.
        return (startState != OptimizelyStartState.NOT_STARTED
                && startState != OptimizelyStartState.STOPPED);
    }

    /**
     * toString returns the display name, so the "Running in %s mode." message in onStartResult
     * prints, for example, "Normal" rather than NORMAL.
     */
    public enum OptimizelyRunningMode {
        NORMAL("Normal"),
        EDIT("Edit"),
        PREVIEW("Preview");

        @NonNull
        private final String displayName;

        OptimizelyRunningMode(@NonNull String name) {
            this.displayName = name;
        }

        @NonNull
        @Override
        public final String toString() {
            return displayName;
        }
    }

    /**
     * isStarted treats only NOT_STARTED and STOPPED as not running. onStartResult sets STARTED and
     * stop sets STOPPED.
     */
    public enum OptimizelyStartState {
        NOT_STARTED,
        STARTING,
        STARTED,
        STOPPED,
        RESTARTING
    }
}
