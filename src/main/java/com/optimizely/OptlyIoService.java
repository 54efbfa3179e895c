package com.optimizely;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.LogAndEvent.OptimizelyDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Intent Service to handle Optimizely async / batched IO.
 * call {@link #createFlushEventsIntent(Context)} to generate an Intent to flush events
 * call {@link #createFlushTsEventsIntent(Context)} to generate an Intent to flush time series events
 * call {@link #createFlushLogsIntent(Context)} to generate an Intent to flush logs
 * call {@link #createStoreEventIntent(Context, String)} to generate an Intent to store an event
 * call {@link #createStoreTsEventIntent(Context, String)} to generate an Intent to store a time series event
 * call {@link #createStoreLogIntent(Context, String)} to generate an Intent to store a log
 * call {@link #createScheduleIntent(Context)} to generate an Intent to schedule event / log flushes
 */
public class OptlyIoService extends IntentService {
    /**
     * Services one IO request at a time on the IntentService worker thread, so stores and flushes
     * never run concurrently with each other.
     */
    static final String ACTION_FLUSH_EVENTS = "com.optimizely.io.action.FLUSH_EVENTS";
    static final String ACTION_FLUSH_TS_EVENTS = "com.optimizely.io.action.FLUSH_TS_EVENTS";
    static final String ACTION_FLUSH_LOGS = "com.optimizely.io.action.FLUSH_LOGS";
    static final String ACTION_STORE_EVENT = "com.optimizely.io.action.STORE_EVENT";
    static final String ACTION_STORE_TS_EVENT = "com.optimizely.io.action.STORE_TS_EVENT";
    static final String ACTION_STORE_LOG = "com.optimizely.io.action.STORE_LOG";
    static final String ACTION_SCHEDULE = "com.optimizely.io.action.SCHEDULE";
    static final String EXTRA_EVENT = "com.optimizely.io.extra.EVENT";
    static final String EXTRA_TS_EVENT = "com.optimizely.io.extra.TS_EVENT";
    static final String EXTRA_LOG = "com.optimizely.io.extra.LOG";

    /**
     * Counted down after each handled intent, when set.
     */
    @Nullable
    private static CountDownLatch handledLatch;
    @Nullable
    private IntentHandler intentHandler;

    public OptlyIoService() {
        super(OptlyIoService.class.getSimpleName());
    }

    /**
     * Creates an intent to flush events.
     *
     * @param context a context
     * @return an intent, useful for {@link android.app.PendingIntent#getService(Context, int, Intent, int)}.
     */
    @Nullable
    public static Intent createFlushEventsIntent(@Nullable Context context) {
        // A null context gives a null intent instead of a throw; callers must check before
        // scheduling.
        if (context == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_FLUSH_EVENTS);
        return intent;
    }

    /**
     * Creates an intent to flush time series events.
     *
     * @param context a context
     * @return an intent, useful for {@link android.app.PendingIntent#getService(Context, int, Intent, int)}.
     */
    @Nullable
    public static Intent createFlushTsEventsIntent(@Nullable Context context) {
        if (context == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_FLUSH_TS_EVENTS);
        return intent;
    }

    /**
     * Creates an intent to flush logs.
     *
     * @param context a context
     * @return an intent, useful for {@link android.app.PendingIntent#getService(Context, int, Intent, int)}.
     */
    @Nullable
    public static Intent createFlushLogsIntent(@Nullable Context context) {
        if (context == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_FLUSH_LOGS);
        return intent;
    }

    /**
     * Creates an intent to store an event.
     *
     * @param context          a context.
     * @param serializedEvent  serialized event.
     * @return an intent, or null if context or event is null.
     */
    @Nullable
    public static Intent createStoreEventIntent(@Nullable Context context, @Nullable String serializedEvent) {
        // Both context and payload are required; a null payload never reaches the data store.
        if (context == null || serializedEvent == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_STORE_EVENT);
        intent.putExtra(EXTRA_EVENT, serializedEvent);

        return intent;
    }

    /**
     * Creates an intent to store a time series event.
     *
     * @param context          a context.
     * @param serializedEvent  serialized time series event.
     * @return an intent, or null if context or event is null.
     */
    @Nullable
    public static Intent createStoreTsEventIntent(@Nullable Context context, @Nullable String serializedEvent) {
        if (context == null || serializedEvent == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_STORE_TS_EVENT);
        intent.putExtra(EXTRA_TS_EVENT, serializedEvent);

        return intent;
    }

    /**
     * Creates an intent to store a log.
     *
     * @param context          a context.
     * @param serializedLog  serialized log.
     * @return an intent, or null if context or log is null.
     */
    @Nullable
    public static Intent createStoreLogIntent(@Nullable Context context, @Nullable String serializedLog) {
        if (context == null || serializedLog == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_STORE_LOG);
        intent.putExtra(EXTRA_LOG, serializedLog);

        return intent;
    }

    /**
     * Creates an intent to schedule event / log flushes.
     *
     * @param context  a context.
     * @return an intent, or null if context is null.
     */
    @Nullable
    public static Intent createScheduleIntent(@Nullable Context context) {
        // The schedule intent carries no extras; the flush intents are built when it is handled.
        if (context == null) {
            return null;
        }

        final Intent intent = new Intent(context, OptlyIoService.class);
        intent.setAction(ACTION_SCHEDULE);

        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The handler is built here, so intents are processed only after onCreate; until then
        // onHandleIntent skips the work but still counts down the latch.
        final OptimizelyIo optimizelyIo = OptimizelyIo.getInstance(this);
        final AlarmManager alarmManager = (AlarmManager) OptlyIoService.this.getSystemService(ALARM_SERVICE);
        this.intentHandler = new IntentHandler(this, optimizelyIo, alarmManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both database handles are closed when the service goes away; this runs only if onCreate
        // built the handler.
        if (this.intentHandler != null) {
            OptimizelyDataStore dataStore = this.intentHandler.optimizely.dataStore;
            dataStore.getReadableDatabase().close();
            dataStore.getWritableDatabase().close();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and a missing handler skip the work but still fall through to the latch
        // countdown below.
        if (intent != null && this.intentHandler != null) {
            IntentHandler handler = this.intentHandler;
            String action = intent.getAction();
            handler.optimizely.log(false, "Optimizely Logging", "Handling intent with action: %s",
                    new Object[]{action});
            switch (action) {
                case ACTION_FLUSH_EVENTS: {
                    handler.optimizely.eventsManager.sendEvents();
                    break;
                }
                case ACTION_FLUSH_TS_EVENTS: {
                    handler.optimizely.timeSeriesEventsManager.sendEvents();
                    break;
                }
                case ACTION_FLUSH_LOGS: {
                    handler.optimizely.logManager.flushLogs();
                    break;
                }
                case ACTION_STORE_EVENT: {
                    String serializedEvent = intent.getStringExtra(EXTRA_EVENT);
                    // A non-positive id is not logged; the store outcome is otherwise not
                    // reported.
                    long id = handler.optimizely.dataStore.insert(serializedEvent, "optimizely_events");
                    if (id > 0L) {
                        handler.optimizely.logInfo(OptlyIoService.class.getSimpleName(),
                                "Stored event with id %d", id);
                    }
                    break;
                }
                case ACTION_STORE_TS_EVENT: {
                    String serializedEvent = intent.getStringExtra(EXTRA_TS_EVENT);
                    long id = handler.optimizely.dataStore.insert(serializedEvent, "optimizely_time_series_events");
                    if (id > 0L) {
                        handler.optimizely.logInfo(OptlyIoService.class.getSimpleName(),
                                "Stored ts event with id %d", id);
                    }
                    break;
                }
                case ACTION_STORE_LOG: {
                    String serializedLog = intent.getStringExtra(EXTRA_LOG);
                    long id = handler.optimizely.dataStore.insert(serializedLog, "optimizely_logs");
                    if (id > 0L) {
                        handler.optimizely.logInfo(OptlyIoService.class.getSimpleName(),
                                "Stored log with id %d", id);
                    }
                    break;
                }
                case ACTION_SCHEDULE: {
                    List<Pair<Integer, Intent>> flushIntents = new ArrayList<>();
                    // Each flush intent is paired with its own number (1, 2, 3) so the three
                    // schedules stay distinct. A null context yields null intents in these pairs.
                    flushIntents.add(new Pair<>(1, createFlushEventsIntent(handler.context)));
                    flushIntents.add(new Pair<>(2, createFlushTsEventsIntent(handler.context)));
                    flushIntents.add(new Pair<>(3, createFlushLogsIntent(handler.context)));
                    IntentHandler.scheduleFlushes(flushIntents, handler.alarmManager, handler.context);
                    break;
                }
                // Unknown actions are ignored.
                default:
                    break;
            }
        }

        // Counted down once for every delivered intent, including ignored or skipped ones, so a
        // waiter can count deliveries rather than successes.
        if (OptlyIoService.handledLatch != null) {
            OptlyIoService.handledLatch.countDown();
        }
    }
}
