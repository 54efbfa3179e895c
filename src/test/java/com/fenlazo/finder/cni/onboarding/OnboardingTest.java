/*
 * Covers two flows that end at the main app. The first is the tour reached after the terms, paged
 * to its end with its Next button. The second is the onboarding welcome, built from the intent its
 * router gives. Each must start an intent with the AUTH_SUCCESS action, and the tour must also
 * record its completion in the data store. The activated-assets mock flag is set and the legacy
 * process started before each test, and LegacySignedIn.end runs after.
 */
package com.fenlazo.finder.cni.onboarding;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.firstrunauth.TourPagesActivity;
import com.fenlazo.finder.cni.pagecontroller.PagerController;
import com.fenlazo.finder.cni.routing.routers.onboarding.WelcomeRouter;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tour after the terms, and the onboarding welcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class OnboardingTest {

    @Before
    public void start() throws Exception {
        // an account whose children have the app on their phones
        Conf.set("MOCK_ASSETS_SET_ACTIVATED", "true");
        // The flag goes in before LegacyProcess.start, so it is already set while the process
        // starts.
        LegacyProcess.start();
    }

    @After
    public void end() throws Exception {
        LegacySignedIn.end();
    }


    @Test
    public void theTourPagesThroughToTheMainApp() throws Exception {
        Activity tour = LegacyScreens.afterTerms();
        assertEquals(TourPagesActivity.class, tour.getClass());
        PagerController pages = tour.findViewById(R.id.pager_controller);
        assertTrue(pages.getPageCount() > 1);
        assertTrue(com.fenlazo.start.Screen.texts(tour).toString(), com.fenlazo.start.Screen.texts(tour).contains("Who your child talks to"));
        // One Next click per page: with 4 pages there are four clicks, and the last leaves the
        // tour. host runs after each click, before the next one.
        for (int i = 0; i < pages.getPageCount(); i++) {
            pages.findViewById(R.id.next_button).performClick();
            LegacySignedIn.host();
        }

        Intent main = shadowOf(tour).getNextStartedActivity();
        assertEquals(Navigator.class.getName(), main.getComponent().getClassName());
        assertEquals("AUTH_SUCCESS", main.getAction());
        // getMiscBoolean gets false when the key is missing, so this passes only once the tour has
        // stored true.
        assertTrue(CNIApplication.getDataStore().getMiscBoolean("_TOUR_COMPLETED_KEY", false));
    }

    @Test
    public void theWelcomeGoesOnToTheMainApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The welcome is built from the intent WelcomeRouter returns for the DEFAULT route, not
        // reached by navigating.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeRouter.getInstance().route(context, "DEFAULT").intent).setup().get();
        welcome.findViewById(R.id.next_button).performClick();
        LegacySignedIn.host();

        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals("AUTH_SUCCESS", main.getAction());
        // Besides starting the main app, the welcome must be finishing itself.
        assertTrue(welcome.isFinishing());
    }
}
