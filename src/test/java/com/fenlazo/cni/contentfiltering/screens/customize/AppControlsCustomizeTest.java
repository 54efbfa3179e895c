/*
 * Checks the customize screen of the video category for kid-1 through the navigator activity. The
 * open helper installs provisions with a policy service proxy. That proxy answers categories, the
 * video category, the given filters and an existing policy, and records each saved policy into a
 * caller's list. The helper waits until the list shows its rows and gives it a layout size. The
 * tests then flip filter switches, save, or open more info and come back.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Customizing a category: turning one of its filters on and saving blocks it in the member's policy, next to the blocks of other categories; more info opens the category's info page, and back from it a filter turned on can still be saved. */
@RunWith(RobolectricTestRunner.class)
public class AppControlsCustomizeTest {

    @Test
    public void savingBlocksTheFiltersTurnedOn() throws Exception {
        // Filled by the updateUserPolicy answer once the save Completable runs.
        List<UserPolicy> saved = new ArrayList<>();
        RingNavigatorActivity activity = open(saved, new Restriction("video-streams", "Streams", "video"),
                new Restriction("video-clips", "Clips", "video"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((Switch) list.getChildAt(2).findViewById(R.id.customize_content_toggle)).setChecked(true); // Streams on
        // Drains the main looper so the toggle's change is handled before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.customize_save_button).performClick();
        for (int i = 0; i < 600 && saved.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The existing policy blocks games-all and video-clips. After Streams is switched on, the
        // saved ids are games-all, kept from the other category, and video-streams. video-clips is
        // no longer in the list.
        assertEquals(Arrays.asList("games-all", "video-streams"), saved.get(0).getBlockedPolicyIds());
    }

    @Test
    public void moreInfoOpensTheCategorysInfoPage() throws Exception {
        // The filter's last argument carries the HTML that the info page is expected to load.
        RingNavigatorActivity activity = open(new ArrayList<>(), new Restriction("video-all", "Video", "video", true,
                false, false, "<html><body><p>What the video filter covers</p></body></html>"), new Restriction("video-clips", "Clips", "video"));
        activity.findViewById(R.id.customize_footer_more_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = activity.findViewById(R.id.more_info_webview);
        // The shadow records the data of the last loadDataWithBaseURL call, and that data must
        // contain the filter's text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("What the video filter covers"));
    }

    @Test
    public void backFromMoreInfoTurningAFilterOnLetsItBeSaved() throws Exception {
        RingNavigatorActivity activity = open(new ArrayList<>(), new Restriction("video-all", "Video", "video", true,
                false, false, "<html><body><p>What the video filter covers</p></body></html>"), new Restriction("video-clips", "Clips", "video"));
        activity.findViewById(R.id.customize_footer_more_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        // A fixed 50 rounds of 20 ms, about one second, with no condition to stop early.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the category loads again on the io scheduler
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is measured and laid out again after the reload so that child 3 exists before
        // its switch is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ((Switch) list.getChildAt(3).findViewById(R.id.customize_content_toggle)).setChecked(true); // Clips on
        shadowOf(Looper.getMainLooper()).idle();
        // The save button is expected to be enabled once Clips is switched on.
        assertTrue(activity.findViewById(R.id.customize_save_button).isEnabled());
    }

    /** The member's customize screen of the video category, its filters loaded. */
    private static RingNavigatorActivity open(List<UserPolicy> saved, Restriction... videoFilters) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        Category video = new Category("video", "Video", "Video", null);
        // Answers by method name; any method not listed gets null.
        PoliciesService policies = service(PoliciesService.class, (n, a) -> {
            switch (n) {
                case "getCategories": return Single.just(Arrays.asList(new Category("social", "Social", "Social", null), video));
                case "getCategoryById": return Single.just(video);
                case "getRestrictionsByCategoryIds": return Single.just(Arrays.asList(videoFilters));
                // The existing policy blocks games-all, from another category, and video-clips.
                // The second list is empty.
                case "getUserPolicy": return Single.just(new UserPolicy(new ArrayList<>(Arrays.asList("games-all", "video-clips")), new ArrayList<>()));
                // The third argument is recorded only when the returned Completable is subscribed
                // to, not when updateUserPolicy is called.
                case "updateUserPolicy": return Completable.fromAction(() -> saved.add((UserPolicy) a[2]));
                default: return null;
            }
        });
        // The current group is family-1, and the enrollment states are an empty list.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getOnboardingHelper", new OnboardingHelper(quiet(IDataStore.class, Map.of())),
                "getPoliciesService", policies,
                "getCurrentGroupDataManager", service(CurrentGroupDataManager.class, (n, a) -> Maybe.just(new Group().setId("family-1"))),
                "getEnrollmentStateManager", service(EnrollmentStateManager.class, (n, a) -> Single.just(Collections.emptyList())))));
        RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsCustomizeView("dashboard", "kid-1", "Sam", "video", null))).setup().get();
        RecyclerView list = null;
        // Waits for at least four children: the two leading rows plus the two filters that every
        // test passes. The limit is 600 rounds of 20 ms.
        for (int i = 0; i < 600 && (list == null || list.getChildCount() < 4); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.recycler_view);
            Thread.sleep(20); // the category loads on the io scheduler
        }
        // Sizes the list at 1000 by 4000 so that all its rows are laid out as children before the
        // tests index them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return activity;
    }
}
