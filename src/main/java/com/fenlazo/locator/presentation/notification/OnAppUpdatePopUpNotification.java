/*
 * Posts and removes the app-updated notification through the PopupNotification helpers. One fixed
 * id ties the steps together, so hide cancels what show posted. show builds the title and message
 * from string resources at normal priority, attaches a pending intent carrying an
 * AppUpdatedNotificationAction, and posts the result stamped with the current time. The channel is
 * the account channel from NotificationChannels.
 */
package com.fenlazo.locator.presentation.notification;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fenlazo.locator.R;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.presentation.notification.navigation.actions.AppUpdatedNotificationAction;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import java.util.Date;

import javax.inject.Inject;

/**
 * Notification that the app was updated; a tap opens what the update brings.
 */
public class OnAppUpdatePopUpNotification extends PopupNotification {
    /**
     * Fixed id that show uses for posting and as the pending intent's request code, and that hide
     * uses for cancelling.
     */
    public static final int NOTIFICATION_ID = 0x55504454;

    public final NotificationChannels notificationChannels;

    @Inject
    public OnAppUpdatePopUpNotification(Context context, ResourceProvider resourceProvider, NotificationManager notificationManager,
                                        NotificationChannels notificationChannels) {
        super(context, resourceProvider, notificationManager);
        this.notificationChannels = notificationChannels;
    }

    public void show() {
        NotificationCompat.Builder builder = buildNotification(getString(R.string.notification_app_updated_title),
                getString(R.string.notification_app_updated_message), Priority.NORMAL);
        builder.setContentIntent(NavigatorIntentHelper.createPendingIntent(getContext(), new AppUpdatedNotificationAction(), NOTIFICATION_ID));
        showNotification(NOTIFICATION_ID, builder.build(), new Date());
    }

    public void hide() {
        // Cancels by the same fixed id, so it removes the notification whether or not show has run
        // in this instance.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public String getNotificationChannelId() {
        // Shares the account channel rather than having a channel of its own.
        return notificationChannels.getAccountChannelId();
    }
}
