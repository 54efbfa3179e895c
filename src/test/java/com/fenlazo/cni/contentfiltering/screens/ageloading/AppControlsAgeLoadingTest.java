/*
 * Checks the age-loading screen that loads a member's filters before the next step. The open
 * helper installs provisions whose policy service answers categories, a category and one
 * restriction. It launches the screen for kid-1 and polls until the recording navigator holds an
 * action, then returns the recorded actions. The tests differ only in the categories result and in
 * what the onboarding service answers.
 */
package com.fenlazo.cni.contentfiltering.screens.ageloading;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardSetupResetAction;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the filters for the member's age can't be loaded, the loading screen opens the set-up again; a category without an icon keeps its filters. */
@RunWith(RobolectricTestRunner.class)
public class AppControlsAgeLoadingTest {

    @Test
    public void aFailedLoadOpensTheSetupAgain() throws Exception {
        // A categories result that fails makes the screen's first navigation a setup-reset action.
        List<Action<?>> actions = open(new OnboardingHelper(quiet(IDataStore.class, Map.of())),
                Single.error(new IllegalStateException("gateway down")), quiet(OnboardingService.class, Map.of()));
        assertEquals(OnboardSetupResetAction.class, actions.get(0).getClass());
    }

    @Test
    public void aCategoryWithoutAnIconKeepsItsFilters() throws Exception {
        OnboardingHelper helper = new OnboardingHelper(quiet(IDataStore.class, Map.of()));
        // The category gets null as its last argument, the case the class comment describes as a
        // category without an icon.
        Category social = new Category("social", "Social", "Social", null);
        // Maps only the three onboarding calls the screen makes: category ids, categories and
        // restriction state.
        open(helper, Single.just(List.of(social)), quiet(OnboardingService.class, Map.of("getOnboardingCategoryIds",
                Single.just(List.of("social")), "getOnboardingCategories", Observable.just(social), "getRestrictionState", Single.just(true))));
        // The test checks only what the helper holds afterwards; the navigation actions are not
        // used.
        assertNotNull(helper.getCategoryRestrictions("kid-1", "social")); // what the category's customize step shows
    }

    private static List<Action<?>> open(OnboardingHelper helper, Single<List<Category>> categories, OnboardingService onboarding) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        // getCategories returns the given result and getCategoryById returns a social category.
        // Every other call returns a list holding the single social restriction.
        PoliciesService policies = service(PoliciesService.class, (n, a) -> n.equals("getCategories") ? categories
                : n.equals("getCategoryById") ? Single.just(new Category("social", "Social", "Social", null))
                : Single.just(new java.util.ArrayList<>(List.of(new Restriction("r-social", "Social", "social")))));
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of("getOnboardingHelper", helper,
                "getPoliciesService", policies, "getOnboardingService", onboarding,
                "getControlsService", quiet(ControlsService.class, Map.of("saveOnboardingPolicies", Completable.complete())))));
        // Installed before the activity is built, so that the screen's navigation is recorded in
        // its actions list.
        RecordingNavigator navigator = RecordingNavigator.install();
        Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsAgeLoadingView("dashboard", "kid-1", "Sam"))).setup();
        // Polls up to 1200 rounds of 20 ms, about 24 seconds. If no action comes, the list
        // returned is empty and a caller's get(0) fails.
        for (int i = 0; i < 1200 && navigator.actions.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the screen stays at least two seconds while the filters load
        }
        return navigator.actions;
    }
}
