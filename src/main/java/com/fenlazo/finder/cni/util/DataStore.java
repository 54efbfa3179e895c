/*
 * Persists app state in eight private SharedPreferences files, which a background thread opens
 * while the object is built; methods afterwards look the files up by name. Most values are stored
 * as strings: ints, longs and booleans are written with toString and parsed back with fixed
 * defaults, and structured values become JSON through Gson or JsonUtil. Many setters read, modify
 * and write back one JSON or comma-separated string, such as the per-admin maps keyed by the
 * stored admin id, the sorted day lists for loaded history, and the id/day index used to purge
 * cached history. Push notification records span two files and share one lock with their id
 * counter. Every write goes through Editor.apply, so changes show in memory at once and reach disk
 * in the background.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.model.PushNotification;
import com.fenlazo.finder.cni.push.PushInfo;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.Crypt;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A wrapper around a bunch of {@link SharedPreferences} files used to cache data that needs to be
 * persisted across application sessions.
 */
public class DataStore {
    /**
     * Names of the eight files. Each must also appear in preferenceNames, or loadPreferences never
     * opens it and getPreferences returns null for it.
     */
    private static final String MISC_PREFS_NAME = "cni_preferences_misc";
    private static final String EXCEPTIONS_PREFS_NAME = "cni_preferences_exceptions";
    private static final String ASSERTIONS_PREFS_NAME = "cni_preferences_assertionFailures";
    private static final String ERROR_CASES_PREFS_NAME = "cni_preferences_errorCases";
    private static final String NOTIFICATION_PREFS_NAME = "cni_preferences_notification";
    private static final String NOTIFIACTION_ID_PREFS_NAME = "cni_preferences_notificationId";
    private static final String ACTIVITY_PREFS_NAME = "cni_preferences_activity";
    private static final String SIDENAV_PREFS_NAME = "cni_preferences_sidenav";

    /**
     * Conf flag read by putStringValue and removeValue. Conf.getBoolean is called with false as
     * its default.
     */
    private static final String DATASTORE_VERBOSE_LOG = "DATASTORE_VERBOSE_LOG";
    /**
     * An asset id is appended to this to form a misc key; for example, asset 17 gives
     * "_CHILD_PROFILE_KEY17".
     */
    private static final String CHILD_PROFILE_KEY = "_CHILD_PROFILE_KEY";

    /**
     * One shared Gson instance serializes and parses the cached history view models.
     */
    private static final Gson gson = GsonUtil.create();

    /**
     * Key of the save-password setting. Its name depends on the carrier the build is configured
     * for, so builds for different carriers keep the setting under different keys.
     */
    private static final String passwordKey = (FeatureSettings.carrier == Carrier.VERIZON)
        ? "_PASSWD_SAVED_VZW_KEY"
        : "_PASSWD_SAVED_KEY";

    /**
     * Opened files by name. The map is also the monitor for the handshake between the loader
     * thread and the constructor in loadPreferences. Its initial capacity matches the eight names.
     */
    protected final Map<String, SharedPreferences> preferencesByName = new HashMap<>(8);

    // NOTE: if you add a preferences file, make sure you also add it to this list!
    protected final String[] preferenceNames = {
        MISC_PREFS_NAME,            // 0: general settings
        EXCEPTIONS_PREFS_NAME,      // 1: exceptions
        ASSERTIONS_PREFS_NAME,      // 2: assertion failures
        ERROR_CASES_PREFS_NAME,     // 3: error cases
        NOTIFICATION_PREFS_NAME,    // 4: Push notifications (type, admin, asset, time); indexed by id
        NOTIFIACTION_ID_PREFS_NAME, // 5: Ids of saved push notifications
        ACTIVITY_PREFS_NAME,        // 6: Activity history cache
        SIDENAV_PREFS_NAME          // 7: For sidenav menu
    };

    /**
     * Guards the notification id counter and both notification files, so concurrent savePushInfo
     * calls get distinct ids and each record's fields change together with its id entry.
     */
    private final Object lock = new Object();

    /**
     * Callers that use the store right after construction depend on the loader having filled the
     * map, because getPreferences returns null for a file not yet opened.
     */
    public DataStore(Context context) {
        loadPreferences(context);
    }

    //----------------------------------------------------------------------
    // SharedPreferences management

    protected final void openPreferences(Context context, String prefsName) {
        // The unsynchronized check skips a file that is already in the map. The put runs under the
        // map's monitor, which the loader thread already holds, so this re-entry does not block
        // it.
        if (preferencesByName.get(prefsName) == null) {
            synchronized (preferencesByName) {
                preferencesByName.put(prefsName,
                        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
            }
        }
    }

    /**
     * Returns null for a name that has not been opened. Callers call edit or getString on the
     * result directly.
     */
    private SharedPreferences getPreferences(String prefsName) {
        return preferencesByName.get(prefsName);
    }

    /**
     * These static accessors let code outside this class reach the named files through the generic
     * methods that take a file name.
     */
    public static String getExceptionsPrefsName() { return EXCEPTIONS_PREFS_NAME; }

    public static String getAssertionFailuresPrefsName() { return ASSERTIONS_PREFS_NAME; }

    public static String getErrorCasesPrefsName() { return ERROR_CASES_PREFS_NAME; }

    public static String getActivityPrefsName() { return ACTIVITY_PREFS_NAME; }

    public static String getSidenavPrefsName() { return SIDENAV_PREFS_NAME; }

    /**
     * Opens every file on a new thread, then waits on the map's monitor. The loader holds the
     * monitor for its whole loop. If the loader gets the monitor first, this method sees a
     * complete map; otherwise it waits until notify or the timeout releases it.
     */
    public final void loadPreferences(final Context context) {
        new Thread() {
            public void run() {
                synchronized (preferencesByName) {
                    for (String prefsName : preferenceNames) {
                        openPreferences(context, prefsName);
                    }
                    preferencesByName.notify(); // Wake anyone waiting for us to finish
                }
            }
        }.start();

        // The constructor returns at once if the loader has already finished, otherwise when the
        // loader notifies or after 3000 ms, whichever comes first. An interrupt also ends the
        // wait early, and it is swallowed.
        synchronized (preferencesByName) {
            // Checking the size first avoids waiting out the full timeout when the loader finished
            // before this block started, since that loader's notify has already happened.
            if (preferencesByName.size() < preferenceNames.length) {
                try { preferencesByName.wait(3000); } catch (InterruptedException e) { /* EMPTY */ }
            }
        }
    }

    /**
     * Wipes every file. This includes the notification records and the id counter in the misc
     * file, so the next id handed out is 0.
     */
    public final void clearAllPreferences() {
        for (String prefsName : preferenceNames) {
            clearPreferences(prefsName);
        }
    }

    private void clearPreferences(String prefsName) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Forces a write of each file by adding a marker entry and then removing it. getAllValues
     * hides the marker if a read ever sees it.
     */
    public final void flushAllPreferences() {
        for (String prefsName : preferenceNames) {
            SharedPreferences.Editor editor = getPreferences(prefsName).edit();
            editor.putString("FLUSH", "dirty the prefs to avoid a nop optimization on flush");
            editor.apply();
            editor.remove("FLUSH");
            editor.apply();
        }
    }

    /**
     * Returns null when the key is absent; the typed getters below turn that null into their own
     * defaults.
     */
    private String getStringValue(String prefsName, String key) {
        SharedPreferences settings = getPreferences(prefsName);
        return settings.getString(key, null);
    }

    public final String getMiscValue(String key) { return getStringValue(MISC_PREFS_NAME, key); }

    /**
     * The cast is unchecked. Files written with putInt or putLong, such as the notification files,
     * give non-String values in this map.
     */
    public final Map<String, String> getAllValues(String prefsName) {
        Map<String, String> prefs = (Map<String, String>) getPreferences(prefsName).getAll();

        // Drops the marker that flushAllPreferences writes, in case a read catches it between its
        // add and remove.
        if (prefs.containsKey("FLUSH")) prefs.remove("FLUSH");

        return prefs;
    }

    /**
     * Central writer for string values. A null value deletes the key instead of storing anything,
     * and several setters clear entries this way.
     */
    public final void putStringValue(String prefsName, String key, String value) {
        if (Conf.getBoolean(DATASTORE_VERBOSE_LOG, false)) {
            if (value != null && (! "true".equals(value))) {
                "false".equals(value);
            }
        }

        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }

        editor.apply();
    }

    public final void putMiscValue(String key, String value) {
        putStringValue(MISC_PREFS_NAME, key, value);
    }

    public final void removeValue(String prefsName, String key) {
        Conf.getBoolean(DATASTORE_VERBOSE_LOG, false);

        SharedPreferences.Editor editor = getPreferences(prefsName).edit();
        editor.remove(key);
        editor.apply();
    }

    public final void removeMiscValue(String key) {
        removeValue(MISC_PREFS_NAME, key);
    }

    /**
     * A missing or non-numeric value reads as 0; for example, a stored "abc" gives 0.
     */
    private int getIntValue(String prefsName, String key) {
        int value = 0;
        String storedValue = getStringValue(prefsName, key);
        if (storedValue != null) {
            try { value = Integer.parseInt(storedValue); }
            catch (NumberFormatException e) { /* do nothing */ }
        }

        return value;
    }

    public final int getMiscInt(String key) { return getIntValue(MISC_PREFS_NAME, key); }

    public final void putMiscInt(String key, int value) {
        // Stored as a decimal string like every misc value, so both getMiscInt and getMiscValue
        // can read it.
        putStringValue(MISC_PREFS_NAME, key, Integer.toString(value));
    }

    /**
     * A missing or non-numeric value reads as -1. Several callers treat -1 as "no value", among
     * them hasAdminId, setAdminFlag and setTosApproved.
     */
    public final long getLongValue(String prefsName, String key) {
        long value = -1;
        String storedValue = getStringValue(prefsName, key);
        if (storedValue != null) {
            try { value = Long.parseLong(storedValue); }
            catch (NumberFormatException e) { /* do nothing */ }
        }

        return value;
    }

    public final long getMiscLong(String key) { return getLongValue(MISC_PREFS_NAME, key); }

    private void putLongValue(String prefsName, String key, long value) {
        putStringValue(prefsName, key, Long.toString(value));
    }

    private void putMiscLong(String key, long value) { putLongValue(MISC_PREFS_NAME, key, value); }

    /**
     * Returns defaultVal only when the key is absent. Any stored string other than "true" (case
     * ignored) parses to false, whatever the default is.
     */
    public final boolean getBooleanValue(String prefsName, String key, boolean defaultVal) {
        boolean value = defaultVal;
        String storedValue = getStringValue(prefsName, key);
        if (storedValue != null) {
            try { value = Boolean.parseBoolean(storedValue); }
            catch (NumberFormatException e) { /* do nothing */ }
        }

        return value;
    }

    public final boolean getMiscBoolean(String key, boolean defaultVal) {
        return getBooleanValue(MISC_PREFS_NAME, key, defaultVal);
    }

    private void putBooleanValue(String prefsName, String key, boolean value) {
        putStringValue(prefsName, key, Boolean.toString(value));
    }

    public final void putMiscBoolean(String key, boolean value) {
        putBooleanValue(MISC_PREFS_NAME, key, value);
    }

    // _PUSH_ID
    public final void setPushId(String registrationId) { putMiscValue("_PUSH_ID", registrationId); }
    public final String getPushId() { return getMiscValue("_PUSH_ID"); }

    // _PLAY_SERVICES_INSTALLED_KEY
    public final void setPlayServicesInstalled(boolean installed) {
        putMiscBoolean("_PLAY_SERVICES_INSTALLED_KEY", installed);
    }

    // _PUSH_NOTIFICATIONS_DIALOG_KEY
    public final void setPushNotificationDialogShown(long adminId) {
        // Read-modify-write of a JSON map from admin id to "true". The whole map is written back
        // each time, so entries for other admins are kept.
        String val = getMiscValue("_PUSH_NOTIFICATIONS_DIALOG_KEY");
        Map<Long, String> dialogShown = JsonUtil.jsonToLongStringMap(val);
        dialogShown.put(adminId, "true");
        putMiscValue("_PUSH_NOTIFICATIONS_DIALOG_KEY", JsonUtil.longStringMapToJson(dialogShown));
    }

    // _PUSH_NOTIFICATIONS_PENDING_LIST_KEY
    public final void setPendingPushNotifications(List<PushNotification> pnMsgs) {
        // Replaces the stored list as a whole.
        putMiscValue("_PUSH_NOTIFICATIONS_PENDING_LIST_KEY",
                     JsonUtil.pushNotificationListToJson(pnMsgs));
    }

    /**
     * Returns the stored counter and stores the counter plus one; a stored "4" returns 4 and
     * leaves "5". An absent counter reads as 0, so the first id is 0. The lock is re-entrant, so
     * savePushInfo can call this while it already holds the lock.
     */
    private int nextNotificationId() {
        synchronized (lock) {
            final String nextIdKey = "_NEXT_NOTIFICATION_ID";
            int nextId = getMiscInt(nextIdKey);
            putMiscInt(nextIdKey, nextId + 1);
            return nextId;
        }
    }

    /**
     * Stores one notification as four entries in the notification file whose keys end in the new
     * id; id 3 gives "_TYPE_3", "_ADMIN_ID_3" and so on. It then adds the id as a key in the id
     * file so getAllPushInfos can find it; only that entry's key is read back.
     */
    public final int savePushInfo(PushInfo pushInfo) {
        synchronized (lock) {
            SharedPreferences preferences = getPreferences(NOTIFICATION_PREFS_NAME);
            SharedPreferences.Editor editor = preferences.edit();
            int nextId = nextNotificationId();

            editor.putInt("_TYPE_" + nextId, pushInfo.type);
            editor.putLong("_ADMIN_ID_" + nextId, pushInfo.adminId);
            editor.putLong("_ASSET_ID_" + nextId, pushInfo.assetId);
            editor.putLong("_TIME_MS_" + nextId, pushInfo.timeMs);
            editor.apply();
            preferences = getPreferences(NOTIFIACTION_ID_PREFS_NAME);
            editor = preferences.edit();
            editor.putInt(String.valueOf(nextId), 0);
            editor.apply();
            return nextId;
        }
    }

    /**
     * Absent fields read as -1. If PushInfo's constructor rejects the values with
     * IllegalArgumentException, this returns null and getAllPushInfos leaves the id out.
     */
    private PushInfo loadPushInfo(int id) {
        synchronized (lock) {
            SharedPreferences preferences = getPreferences(NOTIFICATION_PREFS_NAME);
            int type = preferences.getInt("_TYPE_" + id, -1);
            long adminId = preferences.getLong("_ADMIN_ID_" + id, -1);
            long assetId = preferences.getLong("_ASSET_ID_" + id, -1);
            long timeMs = preferences.getLong("_TIME_MS_" + id, -1);
            PushInfo pushInfo;
            try {
                pushInfo = new PushInfo(type, adminId, assetId, timeMs);
            } catch (IllegalArgumentException e) {
                pushInfo = null;
            }
            return pushInfo;
        }
    }

    /**
     * Walks the keys of the id file, not the record file, and parses each key as an int id. Keys
     * that are not numbers, and ids whose record fails to load, are skipped. The result is a new
     * map owned by the caller.
     */
    public final Map<Integer, PushInfo> getAllPushInfos() {
        final Map<Integer, PushInfo> pushInfos = new HashMap<>();
        synchronized (lock) {
            SharedPreferences preferences = getPreferences(NOTIFIACTION_ID_PREFS_NAME);
            for (String key : preferences.getAll().keySet()) {
                try {
                    int id = Integer.parseInt(key);
                    PushInfo pushInfo = loadPushInfo(id);
                    if (pushInfo != null) pushInfos.put(id, pushInfo);
                } catch(NumberFormatException e) { /* EMPTY */ }
            }
            return pushInfos;
        }
    }

    /**
     * Removes the four fields and the id entry, the reverse of savePushInfo. An id that was never
     * saved changes nothing.
     */
    public final void removePushInfo(int id) {
        synchronized (lock) {
            SharedPreferences preferences = getPreferences(NOTIFICATION_PREFS_NAME);
            SharedPreferences.Editor editor = preferences.edit();

            editor.remove("_TYPE_" + id);
            editor.remove("_ADMIN_ID_" + id);
            editor.remove("_ASSET_ID_" + id);
            editor.remove("_TIME_MS_" + id);
            editor.apply();
            preferences = getPreferences(NOTIFIACTION_ID_PREFS_NAME);
            editor = preferences.edit();
            editor.remove(String.valueOf(id));
            editor.apply();
        }
    }

    // _FIRST_APP_LAUNCH
    public final void setFirstAppLaunch(long value) {
        putMiscValue("_FIRST_APP_LAUNCH", String.valueOf(value));
    }

    /**
     * Null when the value was never set; otherwise the stored decimal string is parsed back into a
     * Long.
     */
    public final Long getFirstAppLaunch() {
        boolean exists = getPreferences(MISC_PREFS_NAME).contains("_FIRST_APP_LAUNCH");
        return exists ? Long.valueOf(getMiscValue("_FIRST_APP_LAUNCH")) : null;
    }

    // Admin-specific boolean flags

    public final void setAdminFlag(String key, boolean value) {
        // The current admin id is read from the misc file. If it is absent it reads as -1 and
        // nothing is written. Otherwise the flag goes into a JSON map keyed by the id as a string;
        // admin 42 gives {"42": value}.
        String adminIdStr = String.valueOf(getMiscLong("_ADMIN_ID"));
        if (!"-1".equals(adminIdStr)) {
            String val = getMiscValue(key);
            Map<String, Boolean> valMap = JsonUtil.jsonToBooleanMap(val);
            if (valMap == null) valMap = new HashMap<>();

            valMap.put(adminIdStr, value);
            putMiscValue(key, JsonUtil.booleanMapToJson(valMap));
        }
    }

    // ChildProfiles get persisted merely by marshaling and saving them

    public final void saveChildProfile(ChildProfile cp) {
        // The profile JSON goes under the asset's key and replaces any earlier profile for that
        // asset.
        String json = cp.toJson();
        putMiscValue(CHILD_PROFILE_KEY+cp.getAssetId(), json);

        // Clear the current (temporary) child state
        Long assetId = cp.getAssetId();
        // The remove here and the saveChildState call below leave the asset's entry in the
        // child-state map holding the profile's state. The map is written twice along the way.
        Map<Long, ChildState> states = getChildStates();
        states.remove(assetId);
        saveChildStates(states);

        // Save the profile's child state
        saveChildState(cp.getAssetId(), cp.getState());
    }

    //----------------------------------------------------------------------
    // Cached activity history

    static String getUsageDataKeyPrefix() { return "_USAGE_DATA_KEY_"; }

    static String getLoadedUsageKeyPrefixAlias() { return "_LOADED_USAGE_KEY_"; }

    static String getLoadedUsageKeyPrefix() { return "_LOADED_USAGE_KEY_"; }

    static String getActivityEventKeyPrefix() { return "_ACTIVITY_EVENT_KEY_"; }

    static String getFirstActivityKeyPrefix() { return "_HAS_FIRST_ACTIVITY_KEY_"; }

    static String getLastActivityKeyPrefix() { return "_HAS_LAST_ACTIVITY_KEY_"; }

    static String getAlertEventKeyPrefix() { return "_ALERT_EVENT_KEY_"; }

    static String getFirstAlertKeyPrefix() { return "_HAS_FIRST_ALERT_KEY_"; }

    static String getLastAlertKeyPrefix() { return "_HAS_LAST_ALERT_KEY_"; }

    /**
     * Builds keys per id and per day, such as prefix + "42_" + the day key. The "<id>_<day>" tail
     * has the same form as the entries that addAssetWithData records, so removeUsageKeys can
     * rebuild these keys as prefix plus entry.
     */
    private static String buildDateKey(String prefix, long adminId, Date date) {
        return prefix + adminId + "_" + DateUtil.formatRelativeDay(date);
    }

    /**
     * Per-id keys without a day part, used for the loaded-day lists.
     */
    private static String buildKey(String prefix, long adminId) { return prefix + adminId; }

    // We convert the view models to JSON and save them in the prefs

    // Usage Data (Time card)
    public final void saveUsageData(long adminId, Date date, UsageViewModelBase usageData) {
        // A null model deletes the cached day. A non-null one is stored as JSON, and its id/day
        // pair is added to the index that removeAssetData uses.
        String key = buildDateKey(getUsageDataKeyPrefix(), adminId, date);
        if (usageData == null) {
            removeValue(ACTIVITY_PREFS_NAME, key);
        } else {
            putStringValue(ACTIVITY_PREFS_NAME, key, gson.toJson(usageData));
            addAssetWithData(adminId, date);
        }
    }

    public final UsageViewModelBase getUsageData(long adminId, Date date) {
        String key = buildDateKey(getUsageDataKeyPrefix(), adminId, date);
        UsageViewModelBase model = null;
        try {
            String json = getStringValue(ACTIVITY_PREFS_NAME, key);
            // Always parsed into the UsageViewModel class, whichever subtype was saved.
            model = (json == null) ? null : gson.fromJson(json, UsageViewModel.class);
        } catch (JsonSyntaxException e) {
            /* Corrupted data; just return null so we keep going. */
        }
        return model;
    }

    // Map/activity events
    public final void saveActivityEvent(long adminId, Date date,
                                        EventViewModelBase<ActivityEventData> activityEvent) {
        // Same storage scheme as saveUsageData, under the activity-event prefix.
        String key = buildDateKey(getActivityEventKeyPrefix(), adminId, date);
        if (activityEvent == null) {
            removeValue(ACTIVITY_PREFS_NAME, key);
        } else {
            putStringValue(ACTIVITY_PREFS_NAME, key, gson.toJson(activityEvent));
            addAssetWithData(adminId, date);
        }
    }

    public final EventViewModelBase<ActivityEventData> getActivityEvent(long adminId, Date date) {
        String key = buildDateKey(getActivityEventKeyPrefix(), adminId, date);
        EventViewModelBase<ActivityEventData> activityEvent;
        try {
            String json = getStringValue(ACTIVITY_PREFS_NAME, key);
            if (json == null) {
                activityEvent = null;
            } else {
                // The anonymous TypeToken keeps the generic argument, so Gson builds
                // ActivityEventData contents instead of untyped maps.
                Type listActivityEvent = new TypeToken<EventViewModel<ActivityEventData>>(){}.getType();
                activityEvent = gson.fromJson(json, listActivityEvent);
            }
        } catch (JsonSyntaxException e) {
            Log.e("exception is " + e);
            activityEvent = null;
        }
        return activityEvent;
    }

    // Alert events
    public final void saveAlertEvent(long adminId, Date date,
                                     EventViewModelBase<AlertEventData> alertEvent) {
        // Same storage scheme as saveUsageData, under the alert-event prefix.
        String key = buildDateKey(getAlertEventKeyPrefix(), adminId, date);
        if (alertEvent == null) {
            removeValue(ACTIVITY_PREFS_NAME, key);
        } else {
            putStringValue(ACTIVITY_PREFS_NAME, key, gson.toJson(alertEvent));
            addAssetWithData(adminId, date);
        }
    }

    public final EventViewModelBase<AlertEventData> getAlertEvent(long adminId, Date date) {
        String key = buildDateKey(getAlertEventKeyPrefix(), adminId, date);
        EventViewModelBase<AlertEventData> alertEvent;
        try {
            String json = getStringValue(ACTIVITY_PREFS_NAME, key);
            if (json == null) {
                alertEvent = null;
            } else {
                // As in getActivityEvent, the TypeToken carries AlertEventData into the parse.
                Type listAlertEvent = new TypeToken<EventViewModel<AlertEventData>>(){}.getType();
                alertEvent = gson.fromJson(json, listAlertEvent);
            }
        } catch (JsonSyntaxException e) {
            Log.e("exception is " + e);
            alertEvent = null;
        }
        return alertEvent;
    }

    //  Activity history first-loaded and last-loaded markers
    public final void updateFirstLoaded(long adminId, Date date, HistoryDataType type, boolean add) {
        // The key depends only on the id, for example the type's first-loaded prefix + 42. Its
        // value is a comma-separated day list that addDate keeps in date order. Adding checks
        // containsDate first, so a day already listed causes no write. Removing always rewrites
        // the value, and a null list stays null, which deletes the key.
        String key = buildKey(type.getFirstLoadedKey(), adminId);
        String firstLoadStr = getStringValue(ACTIVITY_PREFS_NAME, key);

        if (add) {
            if (!containsDate(firstLoadStr, date)) {
                putStringValue(ACTIVITY_PREFS_NAME, key, addDate(firstLoadStr, date));
            }
        } else {
            putStringValue(ACTIVITY_PREFS_NAME, key, removeDate(firstLoadStr, date));
        }
    }

    /**
     * Same scheme as updateFirstLoaded, applied to the last-loaded day list.
     */
    public final void updateLastLoaded(long adminId, Date date, HistoryDataType type, boolean add) {
        String key = buildKey(type.getLastLoadedKey(), adminId);
        String lastLoadStr = getStringValue(ACTIVITY_PREFS_NAME, key);

        if (add) {
            if (!containsDate(lastLoadStr, date)) {
                putStringValue(ACTIVITY_PREFS_NAME, key, addDate(lastLoadStr, date));
            }
        } else {
            putStringValue(ACTIVITY_PREFS_NAME, key, removeDate(lastLoadStr, date));
        }
    }

    /**
     * For USAGE, the cached usage model itself serves as the marker and no day list is read. Every
     * other type checks its first-loaded day list.
     */
    public final boolean isFirstLoaded(long adminId, Date date, HistoryDataType type) {
        // Usage is either there or not ...
        return (type == HistoryDataType.USAGE) ? getUsageData(adminId, date) != null
            : isDateLoaded(adminId, date, type.getFirstLoadedKey());
    }

    /**
     * Reads the last-loaded day list for every type, USAGE included.
     */
    public final boolean isLastLoaded(long adminId, Date date, HistoryDataType type) {
        return isDateLoaded(adminId, date, type.getLastLoadedKey());
    }

    private boolean isDateLoaded(long adminId, Date date, String keyBase) {
        String loadedDates = getStringValue(ACTIVITY_PREFS_NAME, buildKey(keyBase, adminId));
        return containsDate(loadedDates, date);
    }

    /**
     * Matches the day key exactly against each comma-separated entry. A null list contains no
     * days.
     */
    private static boolean containsDate(String datesString, Date date) {
        boolean isContained = false;
        String dateKey = DateUtil.formatRelativeDay(date);
        if (datesString != null) {
            for (String loadedDay : datesString.split(",")) {
                if (loadedDay.equals(dateKey)) {
                    isContained = true;
                    break;
                }
            }
        }
        return isContained;
    }

    /**
     * Inserts the day key into a list sorted oldest first. Entries earlier than the new day are
     * copied into the builder. At the first later entry, addedFlag records its index and the loop
     * stops; the new key is appended, then the remaining entries. For example, "A,C" plus B builds
     * "A", then ",B", then ",C". If an entry fails to parse or equals the new day, the list is
     * returned unchanged.
     */
    private static String addDate(String datesString, Date date) {
        // An empty or absent list becomes just this day's key.
        if (datesString == null || datesString.length() == 0) {
            return DateUtil.formatRelativeDay(date);
        } else {
            // Insert the date keeping the list sorted
            String[] daysStr = datesString.split(",");

            Date startOfDay = DateUtil.getStartOfDay(date);
            int addedFlag = -1;
            StringBuilder datesStrBuilder = new StringBuilder();
            for (int index = 0; index < daysStr.length; index++) {
                String day = daysStr[index];
                Date dayDate = DateUtil.parseDateKey(day);
                if (dayDate == null)
                    return datesString;
                // Each parsed entry is compared with the start of the new date's day, not with the
                // date itself.
                int dateComparison = dayDate.compareTo(startOfDay);
                if (dateComparison == 0) {
                    // Date already exists return
                    return datesString;
                } else if (dateComparison > 0) {
                    // Next day's value is more recent. Time to place the value
                    addedFlag = index;
                    break;
                } else if (dateComparison < 0) {
                    if (datesStrBuilder.length() != 0) {
                        datesStrBuilder.append(",");
                    }
                    datesStrBuilder.append(day);
                    // If last value in the loop update the added flag
                    if (index == daysStr.length - 1) {
                        // When every entry is earlier, addedFlag points past the end so no tail is
                        // copied after the new key; "A,B" plus C gives "A,B,C".
                        addedFlag = daysStr.length;
                    }
                }
            }
            // Index 0 means the new day is earlier than every entry. The builder is still empty,
            // so the key goes first, followed by the original string, and addedFlag moves past the
            // end to skip the tail loop. For example, "B,C" plus A gives "A,B,C".
            if (addedFlag == 0) {
                // Date goes first, followed by all the existing dates
                datesStrBuilder.append(DateUtil.formatRelativeDay(date));
                datesStrBuilder.append(",");
                datesStrBuilder.append(datesString);
                addedFlag = daysStr.length;
            } else {
                datesStrBuilder.append(",").append(DateUtil.formatRelativeDay(date));
            }
            if (addedFlag != -1) {
                // Copies the entries from the first later one onward, placing them after the new
                // key.
                for (int ix = addedFlag; ix < daysStr.length; ix++) {
                    datesStrBuilder.append(",").append(daysStr[ix]);
                }
            }
            return datesStrBuilder.toString();
        }
    }

    private static String removeDate(String datesString, Date date) {
        // Removes every occurrence of the date
        String dateKey = DateUtil.formatRelativeDay(date);
        // The day key is used as a regular expression, and one trailing comma is removed with it.
        // Removing B from "A,B,C" gives "A,C".
        return (datesString != null) ? datesString.replaceAll(dateKey + ",?", "") : null;
    }

    /**
     * Keeps "_ASSETS_WITH_DATA_KEY" as a comma-separated list of "<id>_<day>" entries without
     * duplicates, in the order they were added. The id is whatever the save methods pass, which is
     * their adminId argument.
     */
    private void addAssetWithData(long assetId, Date date) {
        // Keep track of asset/day pairs that have history data
        String dateKey = assetId + "_" + DateUtil.formatRelativeDay(date);
        String dataAssets = getStringValue(ACTIVITY_PREFS_NAME, "_ASSETS_WITH_DATA_KEY");
        // Add asset id (in case it's not there already)
        if (dataAssets != null) {
            boolean found = false;
            for (String id : dataAssets.split(",")) {
                if (id.equals(dateKey)) { found = true; break; }
            }
            if (!found) {
                putStringValue(ACTIVITY_PREFS_NAME, "_ASSETS_WITH_DATA_KEY",
                               dataAssets + "," + dateKey);
            }
        } else putStringValue(ACTIVITY_PREFS_NAME, "_ASSETS_WITH_DATA_KEY", dateKey);
    }

    /**
     * Null when nothing has been cached; otherwise the entries in stored order.
     */
    public final String[] getAssetsWithData() {
        String dataAssets = getStringValue(ACTIVITY_PREFS_NAME, "_ASSETS_WITH_DATA_KEY");
        return (dataAssets == null) ? null : dataAssets.split(",");
    }

    /**
     * Splits the index into entries whose leading id equals assetId and all the others. With
     * "42_d1,7_d2" and assetId 42, "42_d1" is cleared and "7_d2" is kept. Cached keys for the
     * cleared entries are deleted. The index is then rewritten with the kept entries, or deleted
     * when none remain.
     */
    public final void removeAssetData(long assetId) {
        StringBuilder clearedItems = new StringBuilder();
        StringBuilder survivingItems = new StringBuilder();
        String[] withData = getAssetsWithData();

        if (withData != null) {
            for (String id : withData) {
                // The id is the text before the first underscore, parsed as a long.
                if (Long.parseLong(id.split("_")[0]) == assetId) {
                    if (clearedItems.length() != 0) clearedItems.append(",");
                    clearedItems.append(id);
                } else {
                    if (survivingItems.length() != 0) survivingItems.append(",");
                    survivingItems.append(id);
                }
            }

            if (clearedItems.length() > 0) {
                removeUsageKeys(clearedItems.toString());
            }

            if (survivingItems.length() != 0) {
                putStringValue(ACTIVITY_PREFS_NAME, "_ASSETS_WITH_DATA_KEY",
                               survivingItems.toString());
            } else {
                removeValue(ACTIVITY_PREFS_NAME, "_ASSETS_WITH_DATA_KEY");
            }
        }
    }

    /**
     * Takes comma-separated "<id>_<day>" entries. Dated keys are rebuilt as prefix plus the whole
     * entry. The per-id marker keys use only the id part and are removed again for each entry,
     * which does nothing more once they are gone.
     */
    public final void removeUsageKeys(String assetDatePairs) {
        for (String id : assetDatePairs.split(",")) {
            String usageDataKey = getUsageDataKeyPrefix() + id;
            String activityKey = getActivityEventKeyPrefix() + id;
            String alertKey = getAlertEventKeyPrefix() + id;
            removeValue(ACTIVITY_PREFS_NAME, usageDataKey);
            removeValue(ACTIVITY_PREFS_NAME, activityKey);
            removeValue(ACTIVITY_PREFS_NAME, alertKey);
            String assetId = id.split("_")[0];
            String loadedUsageKey = getLoadedUsageKeyPrefix() + assetId;
            String firstActivityKey = getFirstActivityKeyPrefix() + assetId;
            String lastActivityKey = getLastActivityKeyPrefix() + assetId;
            String firstAlertKey = getFirstAlertKeyPrefix() + assetId;
            String lastAlertKey = getLastAlertKeyPrefix() + assetId;
            removeValue(ACTIVITY_PREFS_NAME, loadedUsageKey);
            removeValue(ACTIVITY_PREFS_NAME, firstActivityKey);
            removeValue(ACTIVITY_PREFS_NAME, lastActivityKey);
            removeValue(ACTIVITY_PREFS_NAME, firstAlertKey);
            removeValue(ACTIVITY_PREFS_NAME, lastAlertKey);
        }
    }

    /**
     * Removes all cached history, the id/day index and the loaded-day lists, because all of them
     * live in this one file.
     */
    public final void clearActivityPrefs() { clearPreferences(ACTIVITY_PREFS_NAME); }

    // User's phone number
    public final void setPhoneNumber(String phNum) { putMiscValue("_PHNUM_KEY", phNum); }
    public final String getPhoneNumber() { return getMiscValue("_PHNUM_KEY"); }

    // Permission requests

    public final boolean hasAskedPermission(String permission) {
        // We need to store a list (as a JSON array) of permissions
        String json = getMiscValue("_PERMISSIONS_ASKED_KEY");
        List<String> askers = JsonUtil.jsonToStringList(json);
        return askers.contains(permission);
    }

    /**
     * Appends without checking for an existing entry, so a permission can be listed more than
     * once; hasAskedPermission still gives the same answer.
     */
    public final void addAskedPermission(String permission) {
        String json = getMiscValue("_PERMISSIONS_ASKED_KEY");
        List<String> askers = JsonUtil.jsonToStringList(json);
        askers.add(permission);
        putMiscValue("_PERMISSIONS_ASKED_KEY", JsonUtil.stringListToJson(askers));
    }

    //------------------------------------------------------------------------
    // Data used throughout the UI framework

    public final void setAdminId(long adminId) {
        // Stored as a decimal string. -1 is the "no admin" value shared by hasAdminId,
        // clearAdminId and the default of getLongValue. The id is also passed to another helper
        // class.
        putMiscLong("_ADMIN_ID", adminId);
        CrashlyticsUtil.setAdminId(adminId);
    }

    public final boolean hasAdminId() { return getMiscLong("_ADMIN_ID") != -1; }

    public final void clearAdminId() { setAdminId(-1L); }

    /**
     * A null password deletes the stored value; otherwise the Crypt result is stored. getPassword
     * builds its Crypt from the same constant string, and that is what lets it read values written
     * here.
     */
    public final void setPassword(String password) throws Crypt.CannotEncrypt {
        String salt = "CRYPT_KEY_PLACEHOLDER";
        String encryptedPassword = (password != null) ? new Crypt(salt).encrypt(password) : null;
        putMiscValue("_PASSWD_KEY", encryptedPassword);
    }

    public final String getPassword() {
        String password;

        try {
            String encPassword = getMiscValue("_PASSWD_KEY");
            // If decryption fails, the stored value is deleted, so later calls return null without
            // trying again.
            password = (encPassword != null)
                    ? new Crypt("CRYPT_KEY_PLACEHOLDER").decrypt(encPassword, false)
                    : null;
        } catch (Crypt.CannotDecrypt ex) {
            Log.e("Exception occurred retrieving password " + ex);
            password = null;
            putMiscValue("_PASSWD_KEY", (String) null);
        }
        return password;
    }

    /**
     * Turning the setting off also deletes any stored password. Turning it on leaves the stored
     * value as it is.
     */
    public final void setSavePasswordSetting(boolean setting) {
        putMiscBoolean(passwordKey, setting);

        // If the user has indicated they don't want the password saved, clear any saved value
        if (!setting) putMiscValue("_PASSWD_KEY", (String) null);
    }

    public final boolean getSavePasswordSetting() {
        // When nothing has been stored, the fallback comes from Conf, which itself defaults to
        // true.
        boolean defaultSetting = Conf.getBoolean("DEFAULT_SAVE_PASSWORD_SETTING", true);
        return getMiscBoolean(passwordKey, defaultSetting);
    }

    public final void setLoggedOut(boolean flag) { putMiscBoolean("_IS_LOGGED_OUT_KEY", flag); }

    public final void setAccountMdn(String mdn) { putMiscValue("_ACCOUNT_MDN_KEY", mdn); }

    public final String getAccountMdn() { return getMiscValue("_ACCOUNT_MDN_KEY"); }

    public final void setSignupVerifyCode(String code) {
        putMiscValue("_SIGNUP_VERIFYCODE_KEY", code);
    }

    public final void setSignupSuccessful(boolean flag) {
        putMiscBoolean("_SIGNUP_WAS_SUCCESSFUL_KEY", flag);

        // A successful signup also marks the intro as completed
        if (flag) putMiscBoolean("_MKT_INTRO_COMPLETED_KEY", true);
    }

    public final void setAccountCreated() { putMiscBoolean("_ACCOUNT_WAS_CREATED_KEY", true); }

    public final void setLoginSuccessful(boolean flag) {
        putMiscBoolean("_LOGIN_WAS_SUCCESSFUL_KEY", flag);

        // As above
        if (flag) putMiscBoolean("_MKT_INTRO_COMPLETED_KEY", true);
    }

    public final void setGetStarted(boolean flag) { putMiscBoolean("_GET_STARTED_KEY", flag); }

    public final void setSignInViewed(boolean flag) { putMiscBoolean("_SIGN_IN_VIEWED_KEY", flag); }

    public final void setTourCompleted(boolean flag) { putMiscBoolean("_TOUR_COMPLETED_KEY", flag); }

    public final void setLegacyCustomer(boolean flag) { putMiscBoolean("_LEGACY_CUSTOMER_KEY", flag); }

    public final void setTrialAvailable(boolean flag) { putMiscBoolean("_TRIAL_AVAILABLE_KEY", flag); }

    public final void setCurrentTimezone(String timezone) {
        putMiscValue("_CURRENT_TIMEZONE_KEY", timezone);
    }

    public final String getCurrentTimezone() { return getMiscValue("_CURRENT_TIMEZONE_KEY"); }

    public final String getAppVersion() { return getMiscValue("_APP_VERSION_KEY"); }

    // Asset activation tracking

    public final void setActivatingAssetIds(Map<Long, String> assetsIds) {
        putMiscValue("_ACTIVATING_ASSETS_IDS_KEY", JsonUtil.longStringMapToJson(assetsIds));
    }

    public final void setTimeoutAssetIds(Map<Long, String> assetsIds) {
        putMiscValue("_TIMEOUT_ASSETS_ID_KEY", JsonUtil.longStringMapToJson(assetsIds));
    }

    public final Map<Long, String> getActivatingAssetIds() {
        return JsonUtil.jsonToLongStringMap(getMiscValue("_ACTIVATING_ASSETS_IDS_KEY"));
    }

    public final Map<Long, String> getTimeoutAssetIds() {
        return JsonUtil.jsonToLongStringMap(getMiscValue("_TIMEOUT_ASSETS_ID_KEY"));
    }

    // We allows for convenience a single set of prefs, but we need to understand which
    //  of potentially many accounts has accepted the ToS
    public final boolean hasApprovedTos(Long adminId) {
        String acceptorsJson = getMiscValue("_HAS_APPROVED_TOS_KEY");
        List<Long> acceptors = JsonUtil.jsonToLongList(acceptorsJson);
        // Membership is checked with Long.equals, so ids match by value, not by reference.
        return acceptors.contains(adminId);
    }

    public final void setTosApproved(boolean isApproved) {
        Long adminId = getMiscLong("_ADMIN_ID");
        // Ids below 1, including the -1 read for a missing admin, are logged and nothing is
        // written.
        if (adminId < 1) {
            Log.e("can't approve/disapprove ToS without an adminId");
            return;
        }

        String acceptorsJson = getMiscValue("_HAS_APPROVED_TOS_KEY");
        List<Long> acceptors = JsonUtil.jsonToLongList(acceptorsJson);
        // adminId is a Long, so remove takes the remove(Object) overload and drops the first equal
        // element instead of treating the id as an index.
        if (isApproved) acceptors.add(adminId); else acceptors.remove(adminId);
        putMiscValue("_HAS_APPROVED_TOS_KEY", JsonUtil.longListToJson(acceptors));
    }

    // Tracking for when we should display the feedback/rating dialog
    public final void saveFeedbackConditions(FeedbackConditions conditions) {
        // Keyed by the current admin id as a string, which is "-1" when none is stored. The whole
        // map is written back, so other admins' entries are kept.
        String adminId = String.valueOf(getMiscLong("_ADMIN_ID"));
        Map<String, FeedbackConditions> condMap =
                JsonUtil.jsonToFeedbackConditionsMap(getMiscValue("_FEEDBACK_PROMPT_CONDITIONS"));
        if (condMap == null) condMap = new HashMap<>();
        condMap.put(adminId, conditions);
        putMiscValue("_FEEDBACK_PROMPT_CONDITIONS",
                JsonUtil.feedbackConditionsMapToJson(condMap));
    }

    public final FeedbackConditions getFeedbackConditions() {
        String adminId = String.valueOf(getMiscLong("_ADMIN_ID"));
        Map<String, FeedbackConditions> condMap =
                JsonUtil.jsonToFeedbackConditionsMap(getMiscValue("_FEEDBACK_PROMPT_CONDITIONS"));
        // Null when the current admin has no saved conditions.
        return condMap.get(adminId);
    }

    public final String getDeviceShutDownTime() { return getMiscValue("_DEVICE_SHUT_DOWN_TIME_KEY"); }

    // Register later associated data points
    public final void setRegisterLaterAssetIds(Map<Long, String> assetsIds) {
        putMiscValue("_REGISTER_LATER_ASSET_IDS_KEY", JsonUtil.longStringMapToJson(assetsIds));
    }

    public final Map<Long, String> getRegisterLaterAssetIds() {
        return JsonUtil.jsonToLongStringMap(getMiscValue("_REGISTER_LATER_ASSET_IDS_KEY"));
    }

    /**
     * The value per asset is a comma-separated list of lock ids; asset 5 holding "3" plus lock 8
     * becomes "3,8".
     */
    public final void addLockTurnedOn(long assetId, long lockId) {
        Map<Long, String> lockAssetIds =
                JsonUtil.jsonToLongStringMap(getMiscValue("_HAS_TURNED_ON_LOCK_KEY_"));
        String lockIdExtract = lockAssetIds.get(assetId);
        lockIdExtract  = (lockIdExtract == null) ? String.valueOf(lockId)
                : lockIdExtract + "," + lockId;
        lockAssetIds.put(assetId, lockIdExtract);
        putMiscValue("_HAS_TURNED_ON_LOCK_KEY_", JsonUtil.longStringMapToJson(lockAssetIds));
    }

    public final boolean isLockTurnedOn(long assetId, long lockId) {
        Map<Long, String> lockAssetIds =
                JsonUtil.jsonToLongStringMap(getMiscValue("_HAS_TURNED_ON_LOCK_KEY_"));
        // The lock id is compared as a string with each listed id, so only exact matches count.
        return (lockAssetIds.get(assetId)) != null
            && Arrays.asList(lockAssetIds.get(assetId).split(",")).contains(String.valueOf(lockId));
    }

    // Child states get persisted as the value of some magic key ...

    public final void saveChildStates(Map<Long, ChildState> states) {
        // A null map is passed to JsonUtil as null. Otherwise each state is stored by its
        // toString, which getChildStates reads back with ChildState.valueOf.
        Map<Long, String> map = null;

        if (states != null) {
            map = new HashMap<>();
            for (Long id : states.keySet()) {
                map.put(id, states.get(id).toString());
            }
        }
        putMiscValue("_SUS_ADD_ASSET_ID_KEY", JsonUtil.longStringMapToJson(map));
    }

    /**
     * Rebuilds the map from the stored strings, each of which must be accepted by
     * ChildState.valueOf.
     */
    public final Map<Long, ChildState> getChildStates() {
        Map<Long, ChildState> map = new HashMap<>();
        Map<Long, String> stateMap =
                JsonUtil.jsonToLongStringMap(getMiscValue("_SUS_ADD_ASSET_ID_KEY"));

        for (Long id : stateMap.keySet()) {
            map.put(id, ChildState.valueOf(stateMap.get(id)));
        }
        return map;
    }

    /**
     * Read-modify-write: the entry for assetId is added or replaced, and the full map is written
     * back.
     */
    public final void saveChildState(Long assetId, ChildState state) {
        Map<Long, ChildState> map = getChildStates();
        map.put(assetId, state);
        saveChildStates(map);
    }

    /**
     * Ids that are not present are ignored. The map is written once, after all removals.
     */
    public final void removeChildStates(Collection<Long> assetIds) {
        Map<Long, ChildState> map = getChildStates();
        for (Long id : assetIds) {
            map.remove(id);
        }
        saveChildStates(map);
    }

    // Sidenav-related flags

    public final void setLastChildViewed(long assetId) {
        // Sidenav values live in their own file and are stored as strings, like the misc values.
        putLongValue(SIDENAV_PREFS_NAME, "_LAST_CHILD_VIEWED", assetId);
    }

    public final void setShowSidenavMenu(boolean show) {
        putBooleanValue(SIDENAV_PREFS_NAME, "_SHOW_SIDENAV_MENU", show);
    }

    public final boolean isShowSidenavMenu() {
        // The menu shows by default until a value has been stored.
        return getBooleanValue(SIDENAV_PREFS_NAME, "_SHOW_SIDENAV_MENU", true);
    }

    public final void setHasShownSidenavMenu(boolean shown) {
        putBooleanValue(SIDENAV_PREFS_NAME, "_HAS_SHOWN_SIDENAV_MENU", shown);
    }

    // Contact sync timestamp handling
    public final void setContactSyncTimestamp(long timestamp) {
        //Check if the value is resetting
        if (timestamp == -1L) {
            // -1 deletes the key instead of storing it. Reading back with getMiscLong gives -1
            // either way.
            removeMiscValue("_CONTACT_SYNC_TIMESTAMP");
        } else {
            putMiscLong("_CONTACT_SYNC_TIMESTAMP", timestamp);
        }
    }

    // Sign-up and timestamp data
    public final void setSignUpStarted(boolean isStarted) {
        putMiscBoolean("_SIGN_UP_HAS_STARTED", isStarted);
    }

    public final void setSignUpStartTimestamp(long timestamp) {
        //Check if the value is resetting
        if (timestamp == -1L) {
            // As with the contact sync timestamp, -1 clears the entry instead of storing it.
            removeMiscValue("_SIGN_UP_START_TIMESTAMP");
        } else {
            putMiscLong("_SIGN_UP_START_TIMESTAMP", timestamp);
        }
    }

    // GA day offset

    public final void setGaDayOffset(int offset) {
        // -1 clears the entry. Other offsets are stored as decimal strings, and getGaDayOffset
        // returns them unparsed.
        if (offset == -1) {
            removeMiscValue("_GA_DAYOFFSET");
        } else {
            putMiscValue("_GA_DAYOFFSET", String.valueOf(offset));
        }
    }

    public final String getGaDayOffset() { return getMiscValue("_GA_DAYOFFSET"); }

    public final void clearGaDayOffset() {
        // Writes only when an offset is stored.
        if (getMiscValue("_GA_DAYOFFSET") != null) setGaDayOffset(-1);
    }

    //----------------------------------------------------------------------

    public void toggleStats() {
        // An absent value reads as false, so the first toggle stores true.
        putMiscBoolean("_TOGGLE_STATS", !getMiscBoolean("_TOGGLE_STATS", false));
    }

    public void toggleStatsButtons() {
        putMiscBoolean("_TOGGLE_STATS_BUTTONS", !getMiscBoolean("_TOGGLE_STATS_BUTTONS", false));
    }

    //----------------------------------------------------------------------

    /** All string entries of a preferences file, by key; the queues of unsent errors are read this way. */
    public final Map<String, String> getList(String prefsName) {
        // Keeps only String values, so int and long entries, such as those in the notification
        // files, are left out.
        Map<String, String> list = new HashMap<>();
        for (Map.Entry<String, ?> e : getPreferences(prefsName).getAll().entrySet()) {
            if (e.getValue() instanceof String) {
                list.put(e.getKey(), (String) e.getValue());
            }
        }
        return list;
    }

    /** The history request that the activity screen is waiting for, if any (kept in memory). */
    private com.fenlazo.util.android.api.ApiTask<?, ?, ?> pendingRequest;

    public final void setPendingRequest(com.fenlazo.util.android.api.ApiTask<?, ?, ?> request) {
        pendingRequest = request;
    }

    public final com.fenlazo.util.android.api.ApiTask<?, ?, ?> getPendingRequest() { return pendingRequest; }

    public final void cancelPendingRequest() {
        // Cancels the request and forgets it, so a second call does nothing. The field lives only
        // in memory and is never persisted.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    public final void putExceptionValue(String key, String value) {
        // Writes into the exceptions file; as in putStringValue, a null value deletes the key.
        putStringValue(EXCEPTIONS_PREFS_NAME, key, value);
    }
}
