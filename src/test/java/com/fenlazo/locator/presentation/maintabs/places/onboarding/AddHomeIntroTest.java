/*
 * Starts the add-home intro for a member through the navigator with a provisions stub. The place
 * service finds a place by the name asked for and records every place it is given to update, and
 * the folder service lists one folder for the member. The features service answers false, and the
 * onboarding helper is built on a store that answers null. A RecordingNavigator is installed
 * before the activity starts, so the action the intro navigates to is captured. The test checks
 * the header, taps add home, waits for that action, then checks the recorded update and the member
 * in the finished-onboarding action.
 */
package com.fenlazo.locator.presentation.maintabs.places.onboarding;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.maintabs.places.navigation.UserOnboardingFinishedAction;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting;
import com.fenlazo.ring.commons.ui.ScreenHeaderView;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The add-home intro of the member onboarding: adding home turns on the arrival and departure alerts
 * of the family's home place for the member, shows the success dialog, then ends the member's
 * onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHomeIntroTest {

    @Test
    public void addingHomeTurnsOnTheMembersHomeAlertsAndFinishes() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Group group = new Group().setId("fam-1");
        List<Place> updated = new ArrayList<>();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                // getPlaceByName puts the name it was asked for into a place with id p1. Any other
                // call is treated as the update: its second argument is recorded and returned
                // unchanged.
                case "getPlaceService": return service(PlaceService.class, (n, a) -> n.equals("getPlaceByName")
                        ? Maybe.just(new Place().setId("p1").setName((String) a[0]))
                        : Single.fromCallable(() -> { updated.add((Place) a[1]); return (Place) a[1]; }));
                // Every call on the group service yields the same group.
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> Maybe.just(group));
                // Every features call answers false.
                case "getFeaturesService": return service(FeaturesService.class, (n, a) -> Single.just(false));
                // Only getFolders answers, with one folder for the member; any other folder call
                // fails with NoSuchElementException.
                case "getFolderService": return service(FolderService.class, (n, a) -> n.equals("getFolders")
                        ? Single.just(Collections.singletonList(new Folder().setId("f1").setUserId("kid-1")))
                        : Single.error(new NoSuchElementException()));
                case "getOnboardingHelper": return new OnboardingHelper(service(IDataStore.class, (n, a) -> null));
                default: return null;
            }
        }));
        // Installed before the activity starts, so the intro's navigation is collected in its
        // actions list.
        RecordingNavigator navigator = RecordingNavigator.install();

        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(app,
                RingNavigatorActivity.class, new AddHomeIntroView("settings", "kid-1", "Sam"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Know when Sam gets home", ((ScreenHeaderView) activity.findViewById(R.id.header_view)).getTitle().toString());

        activity.findViewById(R.id.add_home_button).performClick();
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds, and stops as soon as the
        // navigator has an action. The sleeps let real time pass while the dialog is up.
        for (int i = 0; i < 600 && navigator.actions.isEmpty(); i++) { // the success dialog stays two seconds
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The first update is the place found by the name "Home".
        assertEquals("Home", updated.get(0).getName());
        // Both alerts for the member must be on in that place's settings.
        PlaceNotificationSetting alerts = updated.get(0).getPlaceSettingsForUser("kid-1");
        assertTrue(alerts.isNotifyOnEnter() && alerts.isNotifyOnExit());
        // The first navigation is the onboarding-finished action for the same member.
        assertEquals("kid-1", ((UserOnboardingFinishedAction) navigator.actions.get(0)).getArgs().getUserId());
    }
}
