/*
 * Opens the bottom-navigation controller as the root of RingNavigatorActivity, with AppProvisions
 * answering the services it reads with fixed single-value streams. The test checks that Home
 * starts selected and that a notifications count of 3 adds no tab. It then selects the People tab
 * and reads the navigation it caused from the RecordingNavigator, which is installed before the
 * activity is built.
 */
package com.fenlazo.locator.presentation.bottomnavigation;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.di.AppProvisions;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.EndpointProtectionService;
import com.fenlazo.locator.bizlogic.GroupAndUser;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardPeopleAction;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.BottomNavigationView;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.NoOpBottomNavigationItemMapper;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's bottom tabs: Home starts selected, the bar holds no Alerts tab for the signed-in parent's
 * notifications, and tapping People asks for the People screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomTabsTest {

    @Test
    public void notificationsCountNoTabAndPeopleOpensPeople() {
        Application app = ApplicationProvider.getApplicationContext();
        // The current-group service hands out this pair, with group g1 and user parent-1, through
        // a Maybe.
        GroupAndUser parent = new GroupAndUser(new Group().setId("g1"), new User().setId("parent-1"));
        // Each map key is a provision or service method name, mapped to the value that method
        // returns. The notifications count of 3 is the input whose lack of a tab is checked below.
        // The issues count, the empty runner sets, the empty folder list and false for router
        // pairing give the other lookups a value.
        AppProvisions.Companion.set(quiet(AppProvisions.class, Map.of(
                "getBottomNavigationItemMapper", new NoOpBottomNavigationItemMapper(),
                "getScheduledJobLoggedInRunners", Collections.emptySet(),
                "getJobRunParentRunners", Collections.emptySet(),
                "getEndpointProtectionService", quiet(EndpointProtectionService.class, Map.of("getIssuesCount", Flowable.just(0))),
                "getUserNotificationsService", quiet(UserNotificationsService.class, Map.of("getNotificationsCount", Flowable.just(3))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class, Map.of("getCurrentGroupAndUser", Maybe.just(parent))),
                "getFolderService", quiet(FolderService.class, Map.of("getAllFolders", Flowable.just(Collections.emptyList()))),
                "isRouterPairingNeededService", quiet(IsRouterPairingNeededService.class, Map.of("isRouterPairingNeeded", Flowable.just(false))))));
        // Installed before the activity exists, so every navigation from the screen, including the
        // People tap, lands in its actions list.
        RecordingNavigator navigator = RecordingNavigator.install();

        // createIntent wraps a fresh bottom-navigation controller as the activity's first screen;
        // setup runs the lifecycle up to resumed.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, new BottomNavigationView())).setup().get();
        // Runs the main-thread work posted during setup, so the selection and the menu are in
        // place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fully qualified name is needed because the imported BottomNavigationView is the
        // controller class with the same simple name.
        com.google.android.material.bottomnavigation.BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.bottom_navigation_action_home, tabs.getSelectedItemId());
        assertEquals(3, tabs.getMenu().size()); // Home, People, More: the notifications' count has no Alerts tab to go on

        // Selecting by id goes through the bar's selection listener as a tap would; the idle that
        // follows runs whatever that listener posts.
        tabs.setSelectedItemId(R.id.bottom_navigation_action_people);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last recorded action is checked, so actions recorded before the tap do not
        // matter; on failure, the message lists every recorded action.
        assertTrue(navigator.actions.toString(), navigator.actions.get(navigator.actions.size() - 1) instanceof DashboardPeopleAction);
    }
}
