/*
 * Drives the child notification settings screen through the navigator activity on fake services,
 * with the device reported offline, and checks that ticking the e-mail box in the third list row
 * neither reaches the settings service nor sticks. The fake settings service shares two fields
 * with the assertions: stored is what it hands out and what a save would replace, and savedFor
 * records the group and user of a save. The network is taken away before the screen is built and
 * given back in a finally block.
 */
package com.fenlazo.locator.presentation.settings.notifications;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.settings.notifications.child.ChildNotificationSettingsView;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.commons.entities.BaseNotificationSetting;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.Arrays;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A child's notification settings offline: the change is not sent and the stored choice is shown
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final User parent = new User().setName("Pat");
    private final User kid = new User().setName("Sam");
    /**
     * The entity the fake service loads; a save would replace this field, so a later load would
     * return the saved entity instead.
     */
    private NotificationSettingsEntity stored = new NotificationSettingsEntity(
            null, null, null, null, new BaseNotificationSetting(true, false), false);
    /**
     * Null until a save's action runs; volatile because that action may run on a thread other than
     * the test's.
     */
    private volatile String savedFor;

    @Before
    public void setUp() {
        FenlaZoApplication.setAppContext(app);
        // The screen runs as in the parent app.
        AppType.Companion.set(AppType.PARENT);
        parent.setId("pat");
        kid.setId("sam");
        // Family fam holds pat as primary parent and sam as child, and the screen opened below
        // asks about sam in fam.
        Group family = new Group().setId("fam").setMembers(Arrays.asList(
                new GroupMember("pat", UserRole.PRIMARY_PARENT), new GroupMember("sam", UserRole.CHILD)));
        // Each fake answers its calls by method name and arguments; a provision not named in the
        // switch comes back null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) ->
                        "getCurrentGroup".equals(n) ? Maybe.just(family) : "getCurrentUser".equals(n) ? Maybe.just(parent) : null);
                case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Single.just(Arrays.asList(parent, kid)));
                // The transformer returns the stream as given, so the users keep the order parent,
                // kid.
                case "getFilterSortUserService": return service(FilterSortUserService.class, (n, a) -> (SingleTransformer<?, ?>) users -> users);
                // getNotificationSettings hands out the current stored value; any other call is
                // taken as the save, whose first two arguments are recorded as group/user and
                // whose third becomes stored. Completable.fromAction runs only when subscribed, so
                // savedFor stays null unless the screen subscribes to the save.
                case "getNotificationSettingsService": return service(NotificationSettingsService.class, (n, a) -> {
                    if ("getNotificationSettings".equals(n)) {
                        return Single.just(stored);
                    }
                    return Completable.fromAction(() -> {
                        savedFor = a[0] + "/" + a[1];
                        stored = (NotificationSettingsEntity) a[2];
                    });
                });
                default: return null;
            }
        }));
        RecordingNavigator.install();
    }

    @Test
    public void offlineAChangeIsNotSentAndTheStoredChoiceComesBack() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so it can be put back, since the shadowed connectivity state would otherwise
        // outlast this test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info, the device reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            offlineChangeIsUndone();
        } finally {
            // Restored even when an assertion fails.
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }

    private void offlineChangeIsUndone() {
        // setup() takes the activity through create, start and resume with the navigator intent
        // for sam's settings in fam.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new ChildNotificationSettingsView("fam", "sam", "Sam"))).setup().get();
        // Runs the queued main-thread work so the loaded settings are bound to the list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out by hand so that it has child views; its third child holds the
        // e-mail box.
        CheckBox email = laidOut(activity.findViewById(R.id.recycler_view)).getChildAt(2).findViewById(R.id.child_notification_email);

        email.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Still null: the save Completable was never subscribed.
        assertEquals(null, savedFor);
        // Looked up again after a fresh layout, because the row may have been rebound and the old
        // box reference would not show that.
        CheckBox redrawn = laidOut(activity.findViewById(R.id.recycler_view)).getChildAt(2).findViewById(R.id.child_notification_email);
        assertFalse(redrawn.isChecked());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measure specs of 0 are UNSPECIFIED with no size, and the layout gives the list a 1000 by
        // 3000 pixel area, so the adapter creates the rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }
}
