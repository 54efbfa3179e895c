/*
 * Receives C2DM registration and message broadcasts and turns push data into stored, displayed
 * notifications. Registration results go to PushManager, and the id is kept only while an admin id
 * and an auth token both exist. Incoming messages are parsed from string extras and checked
 * against the logged-in admin. They are then passed to postPushInfo, which builds a PushInfo,
 * saves it to get a notification id, and shows it. showPushNotification picks the title, text and
 * target screen from the type and the child's profile.
 */
package com.fenlazo.finder.cni.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.debug.Log;

import java.util.Map;

/**
 * Main receiver for intercepting push messages from C2DM (received as {@link Intent}s).
 */
public class PushReceiver extends BroadcastReceiver {
    private static int lastType = -1;
    private static int lastAdminId = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The registration broadcast has three outcomes, told apart by its extras: an error, an
        // unregister, or a new registration_id.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String error = intent.getStringExtra("error");
            String unregistered =
                intent.getStringExtra("unregistered");
            String registrationId =
                intent.getStringExtra("registration_id");

            // Any error clears the id, which also lets a later startPushRegistration try again.
            if (error != null) {
                // App server registration failed
                Log.d("C2DM Registration error: " + error);
                PushManager.clearPushId(context);
            } else if (unregistered == null) {
                if (registrationId != null) {
                    // Only keep the push id while a user is logged in.
                    boolean loggedIn = CNIApplication.getDataStore().hasAdminId() &&
                            FinderApi.getConnection().hasAuthToken();

                    if (loggedIn) {
                        PushManager.storePushId(context, registrationId);
                    } else {
                        Log.d("Received a push id, but not logged in.  Ignoring, clearing push id.");
                        PushManager.clearPushId(context);
                    }

                } else {
                    Log.d("Push registration contains no error, is not an unregister, but " +
                            "also has no registration");
                    PushManager.clearPushId(context);
                }
            } // Else, it's an unregister, no action necessary
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            handlePushMessage(context, intent);
        } else {
            Log.d("Unexpected push receiver action: " + action);
        }
    }

    /**
     * Same as showAllNotifications; posting under the saved ids replaces any notifications that
     * are still visible instead of duplicating them.
     */
    public static void restoreNotifications(Context context) {
            showAllNotifications(context);
    }

    /**
     * Entries that showPushNotification declines to display, because of their type or the child's
     * state, are skipped but stay saved.
     */
    public static void showAllNotifications(Context context) {
        DataStore dataStore = CNIApplication.getDataStore();

        for (Map.Entry<Integer, PushInfo> notifications : dataStore.getAllPushInfos().entrySet()) {
            showPushNotification(context, notifications.getKey(), notifications.getValue());
        }
    }

    /**
     * These are really the heart of the C2DM handling from the client vantage point.  If the
     * messages comes in with all the data needed, it adds it to the local db and shows an alert.
     */
    private static void handlePushMessage(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        for (String key : extras.keySet()) {
        }

        // Translate the fields
        String type = intent.getStringExtra("type");
        String adminIdStr = intent.getStringExtra("adminId");
        String assetIdStr = intent.getStringExtra("assetId");
        String timeMsStr = intent.getStringExtra("timestamp");

        // Validate all fields are present
        if (type == null || adminIdStr == null || assetIdStr == null || timeMsStr == null) {
            Log.d("At least one required field is missing from push message, discarding: " +
                    intent);
        } else {
            int pushType;
            long adminId, assetId, timeMs;

            // One bad number discards the whole push; for example, adminId "12a" throws and
            // nothing is saved or shown.
            try {
                pushType = Integer.parseInt(type);
                adminId = Long.parseLong(adminIdStr);
                assetId = Long.parseLong(assetIdStr);
                timeMs = Long.parseLong(timeMsStr);
            } catch (NumberFormatException e) {
                Log.d("At least one required field not in the proper format in push, discarding: " +
                     e);
                return;
            }

            DataStore dataStore = CNIApplication.getDataStore();

            // Also check that the user tracked in the push msg is the same as the one logged in
            if (!dataStore.hasAdminId()) {
                Log.d("No user is logged in, discarding push message: " + intent);
            } else if (dataStore.getMiscLong("_ADMIN_ID") != adminId) {
                Log.d("The logged in user (" +
                        dataStore.getMiscLong("_ADMIN_ID") +
                        ") does not match the admin id in the push message (" +
                        adminId + "), discarding: " + intent);
            } else if (pushType != PushInfo.TYPE_HAS_NOT_DOWNLOADED_SPARKLE) {
                PushInfo pushInfo = postPushInfo(context, pushType, adminId, assetId, timeMs);
                // The child is fetched only when PushInfo validation passed and the push was
                // saved.
                if (pushInfo != null) {
                    // The push is valid and stored, make sure the push info is fresh by
                    // fetching the child
                    ChildStateController.fetchChild(context, assetId);
                }
            }
        }
    }

    /**
     * Validates a push, stores it and shows its notification.
     */
    static PushInfo postPushInfo(Context context, int type, long adminId, long assetId, long timeMs) {
        // Unlike handlePushMessage, this path does no admin check, so the signup alarm and
        // register-later receivers post through it directly. A validation failure returns null,
        // and nothing is saved or shown.
        PushInfo pushInfo;
        try {
            pushInfo = new PushInfo(type, adminId, assetId, timeMs);
        } catch (IllegalArgumentException e) {
            Log.d("Not valid push info, discarding: " + e);
            return null;
        }

        // The DataStore assigns the notification id, which later serves as the key for cancelling,
        // removing and re-showing.
        int notificationId = CNIApplication.getDataStore().savePushInfo(pushInfo);

        // Saving happens before showing, so a push that showPushNotification chooses not to
        // display still stays stored.
        showPushNotification(context, notificationId, pushInfo);

        return pushInfo;
    }

    /**
     * Use {@link com.fenlazo.finder.cni.push.PushInfo} in order to generate a result to
     * show to the user on the notification service.
     */
    private static void showPushNotification(Context context, int notificationId, PushInfo pushInfo) {
        // Returns without notifying for an unknown type, or when a Sparkle-related type finds the
        // child missing or already Sparkle-activated.
        Resources res = context.getResources();

        String title, text, ticker;
        Intent intent;

        // Try to lookup the child's name
        ChildProfile childProfile = ChildStateController.getChildProfile(context, pushInfo.assetId);

        // A missing profile or an empty display name falls back to the
        // notification_child_name_fallback string.
        String childName = (childProfile != null) ? childProfile.getDisplayName() : null;
        if (childName == null || "".equals(childName)) {
            childName = res.getString(R.string.notification_child_name_fallback);
        }

        switch (pushInfo.type) {
            case PushInfo.TYPE_ACTIVATION_SUCCESS: {
                // If we get this, they definitely are activated
                if (childProfile != null) {
                    ChildStateController.setChildState(childProfile, ChildState.STATE_ACTIVATED);

                    // Since it was activated, remove the activation timestamp and the pending timeout
                    ActivatingIntentService.removeActivatingTimestamp(childProfile.getAssetId());
                    ActivatingIntentService.removePendingTimeout(childProfile.getAssetId());
                    // The timeout check is rescheduled after this child's activating timestamp and
                    // pending timeout have been removed.
                    ActivatingIntentService.scheduleNextTimeoutCheck(context);
                }

                title = res.getString(R.string.notification_content_title_activation_success, childName);
                text = res.getString(R.string.notification_content_text_activation_success, childName);
                ticker = res.getString(R.string.notification_ticker_text_activation_success, childName);

                // Opens the authenticated navigator on the activity menu item for this asset.
                intent = IntentFactory.putAssetId(
                        IntentFactory.putMenuItemType(NavigatorWithAuth.createIntent(context,
                                    "STARTUP_FRESH"), MenuItemType.ITEM_TYPE.ACTIVITY),
                        pushInfo.assetId);
                break;
            }
            case PushInfo.TYPE_HAS_NOT_DOWNLOADED_SPARKLE: {
                title = res.getString(R.string.notification_content_title_has_not_downloaded_sparkle, childName);
                text = res.getString(R.string.notification_content_text_has_not_downloaded_sparkle, childName);
                ticker = res.getString(R.string.notification_ticker_text_has_not_downloaded_sparkle, childName);

                // If the child is unknown or already Sparkle-activated, the method returns and no
                // notification is posted.
                if (childProfile != null && !childProfile.isSparkleActivated()) {
                    intent = createPushIntent(context, childProfile, pushInfo);
                } else {
                    return;
                }
                break;
            }
            case PushInfo.TYPE_REGISTER_LATER: {
                // Register-later reuses the has-not-downloaded strings and the same display
                // condition.
                title = res.getString(R.string.notification_content_title_has_not_downloaded_sparkle, childName);
                text = res.getString(R.string.notification_content_text_has_not_downloaded_sparkle, childName);
                ticker = res.getString(R.string.notification_ticker_text_has_not_downloaded_sparkle, childName);

                if (childProfile != null && !childProfile.isSparkleActivated()) {
                    intent = createPushIntent(context, childProfile, pushInfo);
                } else {
                    return;
                }
                break;
            }
            case PushInfo.TYPE_SPARKLE_DISCONNECT: {
                title = res.getString(R.string.notification_content_title_sparkle_disconnect, childName);
                text = res.getString(R.string.notification_content_text_sparkle_disconnect, childName);
                ticker = res.getString(R.string.notification_ticker_text_sparkle_disconnect, childName);

                if (childProfile != null && !childProfile.isSparkleActivated()) {
                    intent = createPushIntent(context, childProfile, pushInfo);
                } else {
                    return;
                }
                break;
            }
            case PushInfo.TYPE_SPARKLE_DOWNGRADE: {
                title = res.getString(R.string.notification_content_title_sparkle_downgrade, childName);
                text = res.getString(R.string.notification_content_text_sparkle_downgrade, childName);
                ticker = res.getString(R.string.notification_ticker_text_sparkle_downgrade, childName);

                if (childProfile != null && !childProfile.isSparkleActivated()) {
                    intent = createPushIntent(context, childProfile, pushInfo);
                } else {
                    return;
                }
                break;
            }
            case PushInfo.TYPE_LOCK_OVERRIDE: {
                title = res.getString(R.string.notification_content_title_lock_override, childName);
                text = res.getString(R.string.notification_content_text_lock_override, childName);
                ticker = res.getString(R.string.notification_ticker_text_lock_override, childName);
                intent = IntentFactory.putAssetId(
                        IntentFactory.putMenuItemType(NavigatorWithAuth.createIntent(context,
                                "STARTUP_FRESH"), MenuItemType.ITEM_TYPE.ACTIVITY),
                        pushInfo.assetId);
                break;
            }
            case PushInfo.TYPE_SIGNUP_TIMEOUT: {
                // The title and ticker use the product name. The text uses childName, which is the
                // fallback unless a profile exists for the -1 asset id the signup alarm posts.
                String appName = res.getString(R.string.product_name);
                title = res.getString(R.string.notification_content_title_signup_timeout, appName);
                text = res.getString(R.string.notification_content_text_signup_timeout, childName);
                ticker = res.getString(R.string.notification_ticker_text_signup_timeout, appName);
                intent = Navigator.createNavigatorIntent(context, "SIGN_IN");
                break;
            }
            default:
                // Unreachable for PushInfos built through the constructor, whose type is
                // range-checked to 0 to 6.
                Log.d("Unknown type (" + pushInfo.type + "), this shouldn't happen, " +
                        "not displaying notification id " + notificationId);
                return;
        }

        // Give each notification's intent unique data so the pending intents stay distinct.
        Uri navigationUri = new Uri.Builder().scheme("notificationId")
                                             .path(String.valueOf(notificationId))
                                             .build();
        intent.setData(navigationUri);
        // This extra marks activity launches that came from a notification.
        intent.putExtra("com.fenlazo.finder.cni.push.PUSH_INTENT", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in the task
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // The delete intent carries the same URI, so NotificationReceiver can tell which
        // notification was dismissed.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("com.fenlazo.finder.cni.push.action.DELETED",
                           navigationUri,
                           context,
                           NotificationReceiver.class),
                0);

        // setWhen uses the push's own time, so re-shown notifications keep their original time;
        // auto-cancel removes the notification from the tray when it is tapped.
        Notification notification = new NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.notification_icon)
            .setTicker(ticker)
            .setWhen(pushInfo.timeMs)
            .setDeleteIntent(deleteIntent)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .build();

        NotificationManager nm =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under an id that is already showing replaces that notification.
        nm.notify(notificationId, notification);
    }

    /**
     * Tampered children go to the reinstall item and all others to activate. The profile must be
     * non-null, which every caller checks before calling.
     */
    private static Intent createPushIntent(Context context, ChildProfile childProfile,
            PushInfo pushInfo) {
        Intent intent = IntentFactory.putAssetId(
                    IntentFactory.putMenuItemType(
                            NavigatorWithAuth.createIntent(context, "STARTUP_FRESH"),
                            (childProfile.getState() == ChildState.STATE_TAMPER) ?
                                MenuItemType.ITEM_TYPE.REINSTALL : MenuItemType.ITEM_TYPE.ACTIVATE),
                    pushInfo.assetId);

        return intent;
    }
}
