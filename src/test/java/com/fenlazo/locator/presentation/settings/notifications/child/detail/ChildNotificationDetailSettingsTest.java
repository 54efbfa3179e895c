/*
 * Opens the detail settings screen for the unknown-contact kind through the navigator activity,
 * with a fake settings service that hands out a stored entity and records a save. It checks that
 * the two switches show the stored choice and that toggling push saves it for group g1 and user
 * kid. The saved entity must keep the stored e-mail choice and weekly report flag.
 */
package com.fenlazo.locator.presentation.settings.notifications.child.detail;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.SwitchRow;
import com.fenlazo.locator.R;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingTypeEnum;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.commons.entities.BaseNotificationSetting;
import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A parent changes how one kind of a child's notifications reaches them: the detail screen shows
 * the stored push and e-mail choice and saves a toggled one for that child.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildNotificationDetailSettingsTest {
    /**
     * Loaded by the screen and replaced by a save, so the assertions read the saved entity back
     * through this field.
     */
    private NotificationSettingsEntity stored = new NotificationSettingsEntity(
            null, null, null, new BaseNotificationSetting(false, true), null, true);
    /**
     * Group and user of the last save as group/user, or null until a save runs.
     */
    private String savedFor;

    @Test
    public void turningOnPushForUnknownContactsSavesItForTheChild() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        AppType.Companion.set(AppType.PARENT);
        // Only the notification settings provision is faked; any other provision is null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) ->
                "getNotificationSettingsService".equals(name) ? service(NotificationSettingsService.class, (n, a) -> {
                    // Loads return whatever stored holds at that moment; any other method is taken
                    // as the save.
                    if ("getNotificationSettings".equals(n)) {
                        return Single.just(stored);
                    }
                    // fromAction defers the recording until the screen subscribes to the save, and
                    // it keeps the third argument as the new stored entity.
                    return Completable.fromAction(() -> {
                        savedFor = a[0] + "/" + a[1];
                        stored = (NotificationSettingsEntity) a[2];
                    });
                }) : null));
        RecordingNavigator.install();

        // The view carries group g1, user kid, a title and the setting kind, so the screen loads
        // and saves for that child.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new ChildNotificationDetailSettingsView(
                        "g1", "kid", "Unknown contacts", NotificationSettingTypeEnum.UNKNOWN_CONTACT))).setup().get();
        // Lets the load finish and the switches bind before they are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SwitchRow push = activity.findViewById(R.id.mobile_switch_row);
        SwitchRow email = activity.findViewById(R.id.email_switch_row);
        // Unchecked push and checked e-mail follow the two flags of the stored setting.
        assertFalse(push.isChecked());
        assertTrue(email.isChecked());

        push.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The save went to the group and user the view was opened with.
        assertEquals("g1/kid", savedFor);
        // Push is now on, while e-mail and the weekly report keep their stored true values.
        assertTrue(stored.getUnknownContact().getMobile());
        assertTrue(stored.getUnknownContact().getIncludeInDailyEmail());
        assertTrue(stored.isWeeklyReportEnabled());
    }
}
