/*
 * Refreshes child asset data in the background as queued service commands. A periodic fetch-all
 * prunes old activity data, loads the child asset list and updates each child's profile in
 * parallel; other commands fetch one child, load activity windows, or tear down an APN.
 * onStartCommand records each command with its arrival time in intentQueue, and onHandleIntent
 * pops that entry and drops commands that arrived before the last successful fetch-all. Static
 * state shared across service instances tracks the last fetch-all time, whether periodic alarms
 * are wanted, and whether cached profiles must be cleared.
 */
package com.fenlazo.finder.cni;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountHashStatus;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.AssetHashStatusSet;
import com.fenlazo.finder.android.common.model.Capability;
import com.fenlazo.finder.android.common.model.HashStatus;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.cni.api.AppListManager;
import com.fenlazo.finder.cni.api.ContactManager;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.LimitsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.push.ActivatingIntentService;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.util.android.AndroidUtil;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.debug.Test;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.TimeUtil;
import com.fenlazo.util.net.VzwApn;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Executors;

/**
 * An IntentService for fetching data about child assets in the background.
 */
public class FetchChildService extends IntentService {

    /**
     * Public set of limit types: data, purchase and SMS.
     */
    static public final LimitType[] limitTypes = {LimitType.DATA, LimitType.PURCHASE, LimitType.SMS};

    /**
     * Connection captured once when the class loads and used by every static fetch helper below;
     * other methods ask FinderApi for the connection again each time.
     */
    static FinderConnection finderConnection = FinderApi.getConnection();
    /**
     * Time of the last successful fetch-all, set at the end of the callback's onSuccess, and -1
     * until then. onHandleIntent discards commands whose entry time is not after this, and
     * scheduleFetchAllChildren measures the alarm delay from it.
     */
    static long lastFetchAllTimeMs = -1;
    /**
     * Set by markChildStateDirty. The next non-null intent handled clears it and the cached child
     * profiles before doing its own work, whatever its action.
     */
    private static boolean childStateDirty = false;
    /**
     * True while periodic fetch-all alarms are wanted. scheduleFetchAllChildren sets it and
     * cancelFetchAllChildren clears it; periodic fetch-all intents set the next alarm only while
     * it is true.
     */
    private static boolean fetchAllScheduled = false;
    /**
     * Used only by IntentQueueEntry.toString to print entry times.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * Counts fetch-all runs while DEBUG_TOKEN_EXPIRATION is on, so that an invalid auth token is
     * forced on every third run.
     */
    static int tokenExpiryCounter = 0;
    /**
     * Per-instance stop flag, set in onDestroy and reset in onCreate. The handler and the
     * per-asset submit loop check it so they can stop early.
     */
    boolean destroyed = false;

    /**
     * One received command: its key from queueKeyFor and the moment onStartCommand saw it.
     */
    private class IntentQueueEntry {
        public String action;
        public Date time;

        public IntentQueueEntry(String action, Date time) {
            this.action = action;
            this.time = time;
        }

        @Override
        public String toString() {
            return action+" @ "+timeFormat.format(time);
        }
    }

    /**
     * FIFO of received commands, guarded by this instance's monitor. onStartCommand adds entries
     * on the main thread and onHandleIntent removes them on the worker thread. Entries are added
     * in the order IntentService delivers intents, so the head belongs to the intent being
     * handled.
     */
    private Queue<IntentQueueEntry> intentQueue = new LinkedList<>();

    /**
     * Create an IntentService to fetch data about child assets in the background.
     */
    public FetchChildService() {
        // The name labels IntentService's worker thread.
        super("FetchChildService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Clears the stop flag so that handler work proceeds for this instance.
        destroyed = false;
    }

    /**
     * The system receives this callback (on the main
     * thread) each time the client calls startService().
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The entry is queued before super.onStartCommand hands the intent to the worker, so it is
        // already present when onHandleIntent dequeues it.
        enqueueEntry(intent);

        long periodMs = Conf.getLong("FETCH_ALL_CHILDREN_PERIOD_MS");
        // Find the oldest queued fetch-all request
        Date oldestDate = new Date(System.currentTimeMillis());
        // The search starts from now, so with no queued fetch-all the staleness test below cannot
        // fire. It uses the same lock as enqueueEntry and dequeueEntry.
        synchronized (this) {
            for (IntentQueueEntry qe : intentQueue) {
                if ("ALL".equals(qe.action) && qe.time.before(oldestDate)) {
                    oldestDate = qe.time;
                }
            }
        }

        // Fires when the oldest waiting fetch-all arrived more than three periods ago. Example:
        // with a period of 60000 ms, an entry received 200000 ms ago exceeds the 180000 ms limit.
        // A fresh alarm is then set one period out and the service is stopped; its onDestroy sets
        // destroyed, so pending handler work skips its actions.
        if (oldestDate.getTime() < System.currentTimeMillis()-(3*periodMs)) {
            // The queue is too far behind: reschedule the periodic fetch and stop this service
            setFetchAllAlarm(this, FinderApi.getConnection().getAdminId(), periodMs);
            stopSelf();
        }

        // Lets IntentService queue the intent for the worker thread and supply its restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same IntentService, but it will not hold up anything else.
     * When all requests have been handled, the IntentService stops itself,
     * so you should not call stopSelf().
     *
     * @param intent The value passed to startService(Intent).
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent never got a queue entry, so it returns before dequeuing.
        if (intent == null) {
            Log.d("FetchChildService: no intent, returning without anything to handle");
            return;
        } else if (childStateDirty) {
            // Dirty state is consumed here for any action, before the command runs, so that
            // fetches rebuild profiles from cleared state.
            childStateDirty = false;
            ChildStateController.clearChildProfiles();
        }

        // Each non-null intent pops one entry. dequeueEntry returns the head, relying on queue
        // order matching delivery order.
        IntentQueueEntry entryToHandle = dequeueEntry(intent);
        String action = intent.getAction();
        // -1 marks a missing adminId. The cancel-APN action needs none and skips the checks below.
        final long adminId = intent.getLongExtra("adminId", -1);
        long prioritizedAssetId = intent.getLongExtra("prioritizedAssetId", -1);
        final boolean forceFetch = intent.getBooleanExtra("force_fetch", false);

        // Every action except the APN cancel must carry an admin id, and must have arrived after
        // the last fetch-all unless force_fetch is set. It must also match the admin currently
        // signed in on the connection.
        if (!"com.fenlazo.fcs.CANCEL_VERIZON_APN".equals(action)) {
            if (adminId == -1) {
                Log.d("FetchChildService: intent is missing adminId, discarding");
                return;
            } else if (entryToHandle.time.getTime() <= lastFetchAllTimeMs && !forceFetch) {
                // Ignore command from the past on an old alarm
                if (intent.getBooleanExtra("periodic", false)) {
                    // Force rescheduler once alarms have been set
                    if (fetchAllScheduled) {
                        // A skipped periodic fetch-all still sets the next alarm one period out,
                        // so the periodic cycle continues while alarms are wanted.
                        scheduleFetchAllAlarm(this, adminId);
                    }
                }
                return;
            } else {
                // Commands for a different admin, or for an admin who is no longer signed in, are
                // dropped here.
                Long currentAdminId = finderConnection.getAdminId();
                if (currentAdminId == null || adminId != currentAdminId) {
                    return;
                }
            }
        }

        // After onDestroy nothing is dispatched, including the APN cancel.
        if (!destroyed) {
            if ("com.fenlazo.fcs.FETCH_ALL_CHILDREN".equals(action)) {

                DataStore dataStore = CNIApplication.getDataStore();
                // Activity data is pruned first; each stored key carries its date after the first
                // underscore.
                String[] assetsWithData = dataStore.getAssetsWithData();

                if (assetsWithData != null) {
                    Calendar thirtyDaysAgo = FormatUtil.getCalendarInstance();
                    thirtyDaysAgo.add(Calendar.DAY_OF_MONTH, -30);

                    StringBuilder clearList = new StringBuilder();
                    StringBuilder keepList = new StringBuilder();
                    boolean clearedAll = false;
                    for (String keyWithDate : assetsWithData) {
                        // Takes everything after the first underscore. A key with no underscore
                        // gives indexOf -1 and so parses the whole key.
                        String dateString = keyWithDate.substring(keyWithDate.indexOf("_")+1);
                        Date deviceDate = DateUtil.parseDateKey(dateString);
                        // A single unparseable date clears all activity prefs and stops the scan,
                        // so neither list below is applied.
                        if (deviceDate == null) {
                            // The activity data is invalid, so don't bother to sort it -- just clear it all
                            Log.error("invalid activity date(s), clearing all data");
                            dataStore.clearActivityPrefs();
                            clearedAll = true;
                            break;
                        } else if (deviceDate.before(thirtyDaysAgo.getTime())) {
                            if (clearList.length() != 0) {
                                keyWithDate = "," + keyWithDate;
                            }
                            clearList.append(keyWithDate);
                        } else {
                            if (keepList.length() != 0) {
                                keyWithDate = "," + keyWithDate;
                            }
                            keepList.append(keyWithDate);
                        }
                    }

                    if (!clearedAll) {
                        if (clearList.length() > 0) {
                            // Usage data for expired keys is removed. The index of assets with
                            // data is then rewritten to hold only the kept keys, or deleted when
                            // none remain.
                            dataStore.removeUsageKeys(clearList.toString());
                        }
                        if (keepList.length() != 0) {
                            dataStore.putStringValue(DataStore.getActivityPrefsName(), "_ASSETS_WITH_DATA_KEY",
                                    keepList.toString());
                        } else {
                            dataStore.removeValue(DataStore.getActivityPrefsName(), "_ASSETS_WITH_DATA_KEY");
                        }
                    }
                }

                // Also check if any of the old hidden message timeouts are scheduled
                ActivatingIntentService.checkPendingTimeouts();

                // fetch the state of all the children
                final boolean isPeriodic = intent.getBooleanExtra("periodic", false);

                // Holds the handling of the asset-list result. It is called directly on this
                // worker thread further down, not from an asynchronous task.
                Callback<List<AssetBase>> cb = new Callback<List<AssetBase>>() {
                    final Context context = FetchChildService.this;
                    // specifies message to send at the end
                    Intent resultIntent;
                    // Non-periodic fetch-alls pass true as noMatterWhat, which fetchChildData uses
                    // to decide whether to download child images.
                    final boolean notPeriodic = !isPeriodic;

                    // When no navigator is active, the assets are ignored: there is no update, no
                    // broadcast and no new lastFetchAllTimeMs.
                    @Override
                    public final void onSuccess(List<AssetBase> assets) {
                        // must have nav in order to send or receive activity broadcasts
                        if (NavigatorController.hasActiveNavigators()) {
                            // Remove old children and their data before updating existing children and their data.
                            ChildStateController.removeMissingChildren(assets);

                            // Update the child assets and collect their ids for the account hash status.
                            List<Long> assetList = new ArrayList<>();
                            // Profiles for children missing from the list are removed first. Each
                            // returned asset is then stored and its id collected for the
                            // AccountHashStatus.
                            for (AssetBase child : assets) {
                                Test.check(child != null, "Finder API returned null AssetBase");
                                ChildStateController.setChildAsset(child);
                                assetList.add(child.getId());
                            }
                            // Built from all collected ids; each task below reads its own child's
                            // hash status set from it.
                            final AccountHashStatus ahss =
                                    new AccountHashStatus(assetList.toArray(new Long[assetList.size()]));

                            // Each child is updated on its own pool thread, and a task saves the
                            // profile only when updateChild returns true.
                            CompletionService<ChildProfile> compService =
                                    new ExecutorCompletionService<ChildProfile>(Executors.newCachedThreadPool());
                            for (final AssetBase asset : assets) {
                                // If the service is destroyed mid-loop, onSuccess returns at once.
                                // It then skips waiting for submitted tasks, broadcasting, and
                                // setting lastFetchAllTimeMs.
                                if (!destroyed) {
                                    final long assetId = asset.getId();
                                    // Looked up on this thread before submission; the task
                                    // captures it.
                                    final ChildProfile child = ChildStateController.getChildProfile(context, assetId);
                                    compService.submit(new Callable<ChildProfile>() {
                                        @Override
                                        public ChildProfile call() throws Exception {
                                            boolean didUpdate =
                                                    updateChild(ahss.getChildHashStatusSet(assetId),
                                                            child, notPeriodic, false);
                                            if (didUpdate) {
                                                ChildStateController.saveChildProfile(context, child);
                                            }
                                            return child;
                                        }
                                    });
                                } else {// aborted due to service getting destroyed
                                    return;
                                }
                            }

                            // Wait for all to finish
                            for (int i = 0, size = assets.size(); i < size; ++i) {
                                // Waits for one completed task per asset. Interruptions and task
                                // failures are ignored, so one child's failure does not stop the
                                // success broadcast.
                                try {
                                    compService.take().get();
                                } catch (InterruptedException e) {
                                    // ignore and continue
                                } catch (ExecutionException e) {
                                    // ignore and continue
                                }
                            }

                            // The broadcast and the timestamp come only after every child's task
                            // has finished, so commands that arrived before this moment are then
                            // skipped.
                            resultIntent = new Intent("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_OK");
                            AndroidUtil.sendBroadcast(context, resultIntent);
                            // set the last successful fetch time
                            lastFetchAllTimeMs = TimeUtil.now();
                        }
                    }

                    // Not invoked in this method; it does nothing.
                    @Override
                    public final void onCancelled() {
                    }

                    @Override
                    public final void onError(Exception e) {
                        // Errors are broadcast only while a navigator is active.
                        if (NavigatorController.hasActiveNavigators()) {
                            // An invalid token is cleared from the connection, shown as a short
                            // toast, and announced with its own action. Any other error uses the
                            // generic fetch-error action.
                            if (e instanceof AuthorizationException.InvalidToken) {
                                finderConnection.clearAuthToken();
                                Toaster.showResource(getApplicationContext(),
                                        ResultConverter.getErrorId(ResultCode.INVALID_TOKEN), Toast.LENGTH_SHORT);
                                resultIntent = new Intent("com.fenlazo.fcs.ERROR_INVALID_TOKEN");
                            } else {
                                resultIntent = new Intent("com.fenlazo.fcs.ACTION_ALL_CHILDREN_ASSETS_FETCHED_ERROR");
                            }

                            // Receivers get the converted result code as text under cause, and the
                            // exception itself under exception.
                            resultIntent.putExtra("cause", ResultConverter.fromException(e).toString());
                            resultIntent.putExtra("exception", e);
                            AndroidUtil.sendBroadcast(context, resultIntent);
                        }
                    }

                };

                // test warning only
                if (Conf.getBoolean("DEBUG_TOKEN_EXPIRATION", false)) {
                    // Simulate expired auth token; try running this a few times to make sure the situation gets noticed
                    if (++tokenExpiryCounter > 2) {
                        // With the debug flag on, the counter runs 1, 2, 3. On the third run it
                        // exceeds 2, the token is invalidated and the counter resets to 0, so
                        // every third fetch-all exercises the invalid-token path.
                        finderConnection.setInvalidAuthToken();
                        tokenExpiryCounter = 0;
                    }
                }

                List<AssetBase> assets = null;
                Exception fetchException = null;
                try {
                    // Asks the server whether the asset list changed. On NOT_MODIFIED the cached
                    // child assets are reused instead of being downloaded.
                    if (finderConnection.getHashStatus("accountService", "getAssets", null)
                            != HashStatus.NOT_MODIFIED) {
                        assets = finderConnection.getAssets();
                    } else {
                        assets = ChildStateController.getChildAssets();
                    }
                } catch (AuthorizationException | MalformedURLException | ServiceException | GatewayException e) {
                    // Only these four exception types are caught here; they are routed to
                    // cb.onError below.
                    fetchException = e;
                }

                if (fetchException != null) {
                    Log.d("Exception fetching all child assets: " + fetchException);
                    cb.onError(fetchException);
                } else {
                    // An empty list is still handed to onSuccess like any other result.
                    Test.check(assets != null, "assets is still null after allegedly successful call to getAssets()");
                    if (assets.size() == 0) {
                        Log.d("No children fetched");
                    }
                    cb.onSuccess(assets);
                }

                // Runs after every fetch-all that reaches this point, whether the fetch succeeded
                // or failed.
                ActivatingIntentService.saveTimestampsOnShutdown();

                // Reschedule itself according to preference
                if (isPeriodic && fetchAllScheduled) {
                    // The next periodic alarm is one full period out, and is set only while
                    // scheduling is active.
                    scheduleFetchAllAlarm(this, adminId);
                }
            } else if ("com.fenlazo.fcs.FETCH_CHILD".equals(action)) {

                // A single-child fetch needs an asset id and a cached profile. The asset is
                // fetched again from the server and stored before its hash status is read.
                long assetId = IntentFactory.getAssetId(intent);
                if (assetId != -1) {
                    ChildProfile child = ChildStateController.getChildProfile(this, assetId);
                    if (child != null) {
                        AssetBase childAsset = fetchAssetById(assetId);
                        if (childAsset != null) {
                            ChildStateController.setChildAsset(childAsset);
                            AssetHashStatusSet assetHashStatusSet = fetchChildHashStatus(child);

                            // forceFetch true bypasses the recently-updated check, and
                            // noMatterWhat false means the image is not fetched.
                            boolean didUpdate =
                                    updateChild(assetHashStatusSet, child, false, true);
                            if (didUpdate) {
                                ChildStateController.saveChildProfile(this, child);
                            }
                        }
                    }
                } else {
                    Log.d("No asset id extra in intent " + action + ", so doing nothing");
                }

            } else if ("com.fenlazo.fcs.FETCH_WINDOWS".equals(action)) {
                // load activity windows for all assets that are missing them
                fetchActivityWindowsForChildren(prioritizedAssetId, forceFetch);
            } else if ("com.fenlazo.fcs.CANCEL_VERIZON_APN".equals(action)) {
                // When a VzwApn instance exists, its pending work is cancelled. The APN and state
                // it saved are then restored, and the instance is marked disabled.
                VzwApn apn = VzwApn.instance;
                if (apn != null) {
                    VzwApn.cancelPending();
                    apn.restore(apn.previousApn, apn.previousState);
                    apn.enabled = false;
                }
            } else {
                Log.d("Received unexpected intent action: " + action);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked by onHandleIntent and the per-asset loop so that work stops after destruction.
        destroyed = true;
    }
    /**
     * Schedule the periodic fetch of all children, taking the time since the last fetch into account.
     */
    static public void scheduleFetchAllChildren(Context context) {
        // Does nothing when no admin is signed in.
        if (FinderApi.getConnection().getAdminId() != null) {
            long adminId = FinderApi.getConnection().getAdminId();
            fetchAllScheduled = true;
            long periodMs = Conf.getLong("FETCH_ALL_CHILDREN_PERIOD_MS");
            // The delay is the period minus the time since the last fetch-all. Example: a period
            // of 60000 ms with the last fetch 20000 ms ago gives an alarm in 40000 ms; a last
            // fetch 70000 ms ago gives zero delay.
            long elapsedMs = TimeUtil.now() - lastFetchAllTimeMs;
            if (elapsedMs >= periodMs) {
                // ready to fetch now, so schedule zero delay
                setFetchAllAlarm(context, adminId, 0L);
            } else if (elapsedMs > 0 && elapsedMs < periodMs) {
                setFetchAllAlarm(context, adminId, periodMs - elapsedMs);
            } else {
                // In case the clock was set forward or the last fetch time is otherwise off.
                Log.d("The elapsed time since the last fetch all children is not positive: " + elapsedMs + " ms");
                // A zero or negative elapsed time, meaning the last fetch appears to be now or in
                // the future, falls back to a full period.
                setFetchAllAlarm(context, adminId, periodMs);
            }
        }
    }

    /**
     * Cancel any scheduled child fetch.
     */
    static public void cancelFetchAllChildren(Context context) {

        // Clearing this stops periodic intents already in flight from setting new alarms.
        fetchAllScheduled = false;

        // Built without adminId, yet it still matches the alarm set with one: PendingIntent
        // matching ignores extras, and the action and request code are the same.
        PendingIntent alarmIntent = buildFetchAllIntent(context, -1);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        alarmMgr.cancel(alarmIntent);
        // Cancelling the fetches also queues the delayed APN teardown.
        scheduleVerizonTeardown(context);
    }

    /**
     * Mark that  all the child profiles have dirty state, which will be cleared
     * at the next full child fetch.
     */
    static public void markChildStateDirty() {
        childStateDirty = true;
    }

    private static void scheduleFetchAllAlarm(Context context, long adminId) {
        // Delay is one full period from now.
        setFetchAllAlarm(context, adminId, Conf.getLong("FETCH_ALL_CHILDREN_PERIOD_MS"));
    }

    private static void setFetchAllAlarm(Context context, long adminId, long period) {
        PendingIntent alarmIntent = buildFetchAllIntent(context, adminId);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // Cancelling first replaces any earlier fetch-all alarm. ELAPSED_REALTIME counts from boot
        // and does not wake the device.
        alarmMgr.cancel(alarmIntent);
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + period, alarmIntent);

        // Cancel any pending Verizon APN teardown

        if (Conf.getBoolean("USE_VERIZON_APN", false)) {
            ((AlarmManager) context.getSystemService(ALARM_SERVICE)).cancel(buildCancelApnIntent(context));
        }
    }

    /**
     * When the APN config flag is on, sets an alarm that restarts this service with the cancel-APN
     * action after the configured delay. A later setFetchAllAlarm cancels it again.
     */
    public static void scheduleVerizonTeardown(Context context) {

        if (Conf.getBoolean("USE_VERIZON_APN", false)) {
            // Tear down the Verizon APN after a delay
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            PendingIntent cancelApnIntent = buildCancelApnIntent(context);
            // Delay in milliseconds from config, with a built-in default when the key is unset.
            long delay = Conf.getLong("VERIZON_APN_TEARDOWN_DELAY", 180000L);
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME,
                    delay + SystemClock.elapsedRealtime(), cancelApnIntent);
        }
    }

    /**
     * adminId -1 leaves the extra out. FLAG_UPDATE_CURRENT makes an existing PendingIntent carry
     * the new extras, so the alarm uses the latest admin id.
     */
    private static PendingIntent buildFetchAllIntent(Context context, long adminId) {
        Intent startServiceIntent = new Intent(context, FetchChildService.class);
        startServiceIntent.setAction("com.fenlazo.fcs.FETCH_ALL_CHILDREN");
        startServiceIntent.putExtra("periodic", true);
        if (adminId != -1) {
            startServiceIntent.putExtra("adminId", adminId);
        }
        return PendingIntent.getService(context,
                0,
                startServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shares request code 0 with the fetch-all intent but has a different action, so the two
     * PendingIntents stay distinct.
     */
    private static PendingIntent buildCancelApnIntent(Context context) {
        Intent startServiceIntent = new Intent(context, FetchChildService.class);
        startServiceIntent.setAction("com.fenlazo.fcs.CANCEL_VERIZON_APN");
        return PendingIntent.getService(context,
                0,
                startServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fetch the data of the given child unless it was updated recently (or forceFetch is set),
     * and broadcast that the child was fetched.
     * NOTE: does NOT save the child profile, that MUST be done by the caller when this
     * method returns true.
     * @param child
     * @return true if the child profile was processed.
     */
    final boolean updateChild(AssetHashStatusSet assetHashStatusSet, ChildProfile child, boolean noMatterWhat, boolean forceFetch) {

        // Stays true whenever the recency check passes, even when neither branch below fetches
        // anything, so callers then save the profile.
        boolean result = true;
        Test.check(child != null, "doUpdateChildNotAsset() passed a null child");

        // A recently updated child is skipped unless forceFetch is set. This covers fetch-alls
        // that were queued back to back.
        if (child != null && (!child.recentlyUpdated() || forceFetch)) {
            long assetId = child.getAssetId();
            // Both branches fetch and broadcast the same way. A child that is neither activated
            // nor supports CDR is left unchanged.
            if (child.isSparkleActivated()) {
                fetchChildData(assetHashStatusSet, child, noMatterWhat);
                AndroidUtil.sendBroadcast(this, IntentFactory.intentForAction("com.fenlazo.fcs.CHILD_FETCHED", assetId));
            } else if (child.supportsCDR()) {
                fetchChildData(assetHashStatusSet, child, noMatterWhat);
                AndroidUtil.sendBroadcast(this, IntentFactory.intentForAction("com.fenlazo.fcs.CHILD_FETCHED", assetId));
            }
        } else { // For the rare case when all-child fetches are queues up or stacked
            result = false;
        }

        return result;
    }

    /**
     * Fetch the asset with the given id.
     * @param assetId
     * @return the asset, or null if it could not be fetched
     */
    static private AssetBase fetchAssetById(final long assetId) {
        // Returns null after logging when any listed exception is thrown. Otherwise the Test
        // checks assert a non-null asset with the requested id.
        AssetBase asset = null;
        Exception exception = null;
        try {
            asset = finderConnection.getAssetById(assetId);
        } catch (AuthorizationException | MalformedURLException | OperationException.NoSuchAsset | ServiceException | GatewayException e) {
            exception = e;
        }
        if (exception != null) {
            Log.d("Exception fetching asset for id " + assetId + ": " + exception);
        } else {
            Test.check(asset != null, "asset is still null after allegedly successful call to getAssetById()");
            Test.check(asset.getId() == assetId, "id in asset ("+asset.getId()+") does not match expected ("+assetId+")");
        }
        return asset;
    }

    /**
     * Gets the hash status for the child's account.
     * @param child
     * @return
     */
    static private AssetHashStatusSet fetchChildHashStatus(ChildProfile child) {
        // Starts as an empty set so that a failed request still yields a usable set. Only
        // MalformedURLException and ServiceException are swallowed.
        AssetHashStatusSet assetHashStatusSet = new AssetHashStatusSet();
        try {
            // Lock data is requested only for children with lock-on-demand active.
            boolean withLock = child.isCapabilityActive(Capability.LOCK_ON_DEMAND);
            assetHashStatusSet = finderConnection.getChildHashStatus(child.getAssetId(), true, withLock, false);
        } catch (MalformedURLException | ServiceException e) { //squelch exception to prevent primary child data fetch failure
        }
        return assetHashStatusSet;
    }

    static private void fetchChildData(AssetHashStatusSet assetHashStatusSet, ChildProfile child, boolean withImage) {

        Test.check(child != null, "fetchChildNotAsset() passed a null child");

        // Runs each sub-fetch in turn. Each one logs and swallows its own failures, so one failing
        // part does not stop the others.
        AssetBase childAsset = child.getAsset();
        long assetId = child.getAssetId();
        Exception exception = null;
        Test.check(childAsset != null, "Request to fetch child besides the asset for a child w/o asset: " + assetId);

        // This will grab the image if it's not the default image
        if (withImage) {
            // withImage is the noMatterWhat flag passed in from updateChild.
            exception = fetchChildImage(assetHashStatusSet, assetId, child);
        }

        // exception is overwritten by each step and not returned, so failures appear only in the
        // log.
        exception = fetchLockStatusChange(assetHashStatusSet, childAsset, child);

        fetchActivityWindows(assetHashStatusSet, assetId, child);

        fetchLockOverrideStatus(assetHashStatusSet, assetId, child);

        //fetch actual contact entries and feed them back into the contact list/cache
        if (assetHashStatusSet.hasContacts != HashStatus.NOT_MODIFIED
                || (child.getContacts() == null || child.getContacts().size() == 0)) {

            //fetch contacts
            ContactManager cm = new ContactManager();
            // Contacts are fetched again when the server reports a change, or when the profile has
            // none cached.
            exception = cm.fetchContacts(assetId);
            // for now, squelch exceptions
            if (exception != null) {
                Log.d("Unable to get contact list for " + assetId + ": " + exception);
            }
        }

        // Fetch the app list
        if (assetHashStatusSet.hasApplications != HashStatus.NOT_MODIFIED
                || child.getApps() == null) {
            // The app list follows the same rule: it is fetched again on a change or when none is
            // cached.
            exception = new AppListManager().fetchAppList(assetId, false);
            if (exception != null) {
                Log.d("Unable to get app list for " + assetId + ": " + exception);
            }
        }

        // Limits are queried only for limit capabilities the child has enabled, and only when the
        // limits hash changed. An empty capability list skips the query.
        List<LimitType> capsToQuery = child.enabledLimitCapabilities();

        if (!capsToQuery.isEmpty()) {
            if (assetHashStatusSet.hasLimits != HashStatus.NOT_MODIFIED) {
                ApiTaskResponse res = new LimitsManager().queryLimits(assetId, capsToQuery);
                if (res.resultCode == ResultCode.RESULT_OK) {
                    // Unchecked cast of the response result into the profile's limit list.
                    child.setLimits((List) res.result);
                } else {
                    Log.d("Unable to get limits for asset " + assetId + ": " + res);
                }
            }
        }

        // Called after every sub-fetch, whether or not any of them failed.
        child.touch();
    }

    /**
     * Starts a windows fetch for the signed-in admin. The connection must have an admin id, since
     * getAdminId() is unboxed here. A non-null childId is handled first.
     */
    public static void requestWindowsFetch(Context context, Long childId) {
        Intent fetchFor = new Intent(context, FetchChildService.class);
        fetchFor.setAction("com.fenlazo.fcs.FETCH_WINDOWS");
        fetchFor.putExtra("adminId", FinderApi.getConnection().getAdminId().longValue());
        if (childId != null) {
            fetchFor.putExtra("prioritizedAssetId", childId.longValue());
        }
        AndroidUtil.startService(context, fetchFor);
    }

    private static Exception fetchChildImage(AssetHashStatusSet assetHashStatusSet, long assetId, ChildProfile child) {
        Exception exception;
        exception = null;
        try {
            //only download the image if it is not default image
            if (assetHashStatusSet.hasAssetImageInfo != HashStatus.NOT_MODIFIED && !finderConnection.isDefaultAssetImage(assetId)) {
                child.setBitmapDataSource(finderConnection.getAssetImageData(assetId));
            }
        } catch (AuthorizationException
                | OperationException.NotFound
                | OperationException.NoSuchAsset
                | GatewayException
                | ServiceException
                | MalformedURLException
                | OperationException.NoDataFound e) {
            exception = e;
        }
        if (exception != null) {
            // for now, squelch exceptions
            Log.d("Unable to get image for asset " + assetId + ": " + exception);
        }
        return exception;
    }

    private static Exception fetchLockStatusChange(AssetHashStatusSet assetHashStatusSet, AssetBase childAsset, ChildProfile child) {

        Exception exception = null;

        try {
            // Applies only with lock-on-demand active. The change is fetched when its hash changed
            // or when nothing is cached.
            if (child.isCapabilityActive(Capability.LOCK_ON_DEMAND)) {
                if (assetHashStatusSet.hasNextLockStatusChange != HashStatus.NOT_MODIFIED
                        || (child.getLockStatusChange() == null)) {
                    // Get the next lock status change
                    child.setLockStatusChange(finderConnection.getNextLockStatusChange(childAsset));
                }
            }
        } catch (AuthorizationException.AccountSuspended
                | AuthorizationException.NotPermitted
                | AuthorizationException.InvalidToken
                | GatewayException
                | ServiceException
                | MalformedURLException
                | OperationException.NoSuchAsset e) {
            exception = e;
        }
        if (exception != null) {
            // for now, squelch exceptions
            Log.d("Unable to get next lock status change for asset " + childAsset.getId() + ": " + exception);
        }
        return exception;
    }

    private static Exception fetchActivityWindows(AssetHashStatusSet assetHashStatusSet, long assetId, ChildProfile child) {

        Exception exception = null;

        // Fetch the activity window list if needed
        try {
            // Windows are fetched again on a change or when none are cached, and are stored as
            // sorted by ActivityWindowBase.sort.
            if (assetHashStatusSet.hasActivityWindowsForAsset != HashStatus.NOT_MODIFIED
                    || (child.getActivityWindows() == null)) {
                child.setActivityWindows(ActivityWindowBase.sort(
                        finderConnection.getActivityWindowsForAsset(assetId)));
            }
        } catch (AuthorizationException.AccountSuspended
                | AuthorizationException.NotPermitted
                | GatewayException
                | ServiceException
                | OperationException
                | MalformedURLException
                | AuthorizationException.InvalidToken e) {
            exception = e;
        }
        if (exception != null) {
            // for now, squelch exceptions
            Log.d("Unable to get activity windows for asset " + assetId + ": " + exception);
        }
        return exception;
    }

    private static Exception fetchLockOverrideStatus(AssetHashStatusSet assetHashStatusSet, long assetId, ChildProfile child) {

        Exception exception = null;

        try {
            // Same rule as the lock status change: lock-on-demand only, fetched again on a change
            // or when the cached value is null.
            if (child.isCapabilityActive(Capability.LOCK_ON_DEMAND)) {
                if (assetHashStatusSet.isLockOverrideAllowed != HashStatus.NOT_MODIFIED
                        || (child.isLockOverrideAllowed() == null)) {
                    // update the lockOverrideAllowed status for this child
                    child.setLockOverrideAllowedStatus(finderConnection.getLockOverrideStatus(assetId));
                }
            }
        } catch (AuthorizationException.NotPermitted
                | MalformedURLException
                | ServiceException
                | GatewayException
                | OperationException.NoSuchAsset
                | AuthorizationException.InvalidToken
                | AuthorizationException.AccountSuspended e) {
            exception = e;
        }

        if (exception != null) {
            // for now, squelch exceptions
            Log.d("Unable to get lock override status for asset " + assetId + ": " + exception);
        }
        return exception;
    }

    /**
     * Load the activity windows for all assets that don't have them
     *
     * @param priorityChildId - child to handle first, or -1 for none
     * @param accountWide - true to fetch the activity windows even for children that already have them
     */
    private static void fetchActivityWindowsForChildren(long priorityChildId, boolean accountWide) {

        // One fresh set is shared by every call below. fetchActivityWindows reloads a child's
        // windows unless this set reports NOT_MODIFIED for them and the child already has windows.
        final AssetHashStatusSet assetHashStatusSet = new AssetHashStatusSet();

        final Map<Long, ChildProfile> children = ChildStateController.getChildProfiles();

        // If requested, do the specified priority child first.
        if (priorityChildId != -1 && children.get(priorityChildId) != null) {
            final ChildProfile priorityChild = children.get(priorityChildId);

            if (!priorityChild.hasActivityWindows() || accountWide) {
                fetchActivityWindows(assetHashStatusSet, priorityChildId, priorityChild);
            }
        }

        // Do everyone not already done.
        for (Long loopChildId : children.keySet()) {
            // The boxed key is unboxed and compared with the long id by value.
            if (loopChildId != priorityChildId) {
                final ChildProfile child = children.get(loopChildId);

                if (!child.hasActivityWindows() || accountWide) {
                    final long assetId = loopChildId;
                    fetchActivityWindows(assetHashStatusSet, assetId, child);
                }
            }
        }
    }

    /**
     * A null intent, or one with no action, produces no entry.
     */
    private synchronized void enqueueEntry(Intent intent) {
        String key = queueKeyFor(intent);
        if (key != null) {
            IntentQueueEntry entry = new IntentQueueEntry(key, new Date());
            intentQueue.add(entry);
        }
    }

    /**
     * Returns the head entry whatever its key, and removes it only when the intent has a key. For
     * an intent without an action, the head stays queued.
     */
    private synchronized IntentQueueEntry dequeueEntry(Intent intent) {
        String key = queueKeyFor(intent);
        IntentQueueEntry entry = intentQueue.peek();
        if (key != null) {
            intentQueue.remove();
        }
        return entry;
    }

    private static String queueKeyFor(Intent intent) {
        // The key is built from the action only; the time is kept separately in the queue entry
        String key = null;
        // Single-child keys include the asset id, so asset 42 gives FETCH42. Unrecognised actions
        // map to UNKNOWN and still queue an entry.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if ("com.fenlazo.fcs.FETCH_ALL_CHILDREN".equals(action)) {
                    key = "ALL";
                } else if ("com.fenlazo.fcs.FETCH_CHILD".equals(action)) {
                    key = "FETCH" + IntentFactory.getAssetId(intent);
                } else if ("com.fenlazo.fcs.FETCH_WINDOWS".equals(action)) {
                    key = "FETCH_WINDOWS";
                } else if ("com.fenlazo.fcs.CANCEL_VERIZON_APN".equals(action)) {
                    key = "CANCEL_APN";
                } else {
                    key = "UNKNOWN";
                }
            }
        }
        return key;
    }
}
