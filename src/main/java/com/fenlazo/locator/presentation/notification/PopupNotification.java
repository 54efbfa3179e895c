/*
 * Shared machinery for app popups. Subclasses name their channel, call buildNotification for a
 * builder preset with app defaults, then call showNotification, which posts only if the event time
 * is not older than the one stored for that id. Timestamps live in the PopupNotification
 * shared-preferences file under the subclass's simple name followed by the id, so each subclass
 * keeps its own history.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.fenlazo.locator.R;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.common.locator.data.sharedpreferences.SharedPreferencesFactory;
import com.fenlazo.ring.common.logging.Log;

import java.util.Date;

/**
 * Base class for popup notifications.
 */

public abstract class PopupNotification {
    public final Context context;
    public final ResourceProvider resourceProvider;
    public final NotificationManager notificationManager;

    public PopupNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.notificationManager = notificationManager;
    }

    /**
     * @return the notification channel id
     */
    public abstract String getNotificationChannelId();

    /**
     * @return the timestamp stored for the last notification shown with the specified notification-id
     */
    private Date getLastNotification(int notificationId) {
        // For GeofencePopupNotification with id 42 the key is "GeofencePopupNotification42". A
        // missing key yields 0, the epoch, so the first notification for an id passes the age
        // check for any later timestamp.
        String key = this.getClass().getSimpleName() + notificationId;
        long time = getPref().getLong(key, 0);
        return new Date(time);
    }

    private SharedPreferences getPref() {
        // The preferences are fetched from the singleton factory on each use rather than held in a
        // field.
        return SharedPreferencesFactory.getInstance().getSharedPreferences(SharedPreferencesFactory.PreferenceFile.PopupNotification);
    }

    private void setLastNotification(int notificationId, Date timestamp) {
        String key = this.getClass().getSimpleName() + notificationId;
        // Must use the same key scheme as getLastNotification, or the age check never sees stored
        // values.
        getPref().edit().putLong(key, timestamp.getTime()).apply();
    }

    public String formatString(int id, Object...args) {
        return resourceProvider.getString(id, args);
    }

    public Context getContext() {
        return context;
    }

    public String getString(int id) {
        return resourceProvider.getString(id);
    }

    public void showNotification(int notificationId, Notification notification, Date timestamp) {
        // check that the timestamp is newer than the last notification shown
        Date lastNotification = getLastNotification(notificationId);
        // before() is strict: with 10:00 stored, an event at 09:59 is dropped, while one at
        // exactly 10:00 is shown again and re-stored.
        if (timestamp.before(lastNotification)) {
            Log.error("GeofenceEvent is older than another event we already shown to user");

        } else {
            notificationManager.notify(notificationId, notification);
            // Stored only after posting, so the next check compares against this event and dropped
            // events never move the stored time.
            setLastNotification(notificationId, timestamp);
        }
    }

    /**
     * utility method for building a notification with the app default values and sound
     */
    public NotificationCompat.Builder buildNotification(String title, String message, Priority priority) {
        // A null or empty title becomes the app name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }

        // Anything but HIGH, including NORMAL or null, takes the lower branch below.
        boolean highPriority = Priority.HIGH.equals(priority);

        String notificationChannelId = getNotificationChannelId();

        NotificationCompat.Builder notificationBuilder = RingNotifications.getNotificationBuilder(context, notificationChannelId);
        long now = System.currentTimeMillis();
        // "when" defaults to now; callers such as the geofence popup overwrite it with the event
        // time.
        notificationBuilder.setWhen(now);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setAutoCancel(true);

        // HIGH gives PRIORITY_MAX with DEFAULT_ALL; otherwise the notification gets PRIORITY_HIGH
        // with only sound and lights, so no default vibration.
        notificationBuilder.setPriority(highPriority ? NotificationCompat.PRIORITY_MAX : NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(highPriority ? Notification.DEFAULT_ALL : Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        // BigTextStyle repeats title and message so long messages can expand beyond one line.
        notificationBuilder
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message));
        return notificationBuilder;
    }

    public enum Priority {
        HIGH, NORMAL
    }
}
