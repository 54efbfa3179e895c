/*
 * Checks that the content-filter dashboard shows each category as allowed or blocked, plus a
 * websites card. It builds a navigator activity around the dashboard view for member kid-1. The
 * stubbed provisions give group family-1, two categories, two restrictions and a policy. The test
 * polls the main looper until the list holds three children, then reads the two category cards and
 * the websites card. The policy is returned only when the first two arguments are family-1 and
 * kid-1. Any other pair gets an error, so the list would not fill.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The content-filter dashboard lists the member's categories, blocked as the member's policy says,
 * with the website counts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsDashboardTest {

    @Test
    public void theDashboardListsTheMembersCategories() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        List<Category> categories = Arrays.asList(new Category("social", "Social", "Social", null), new Category("games", "Games", "Games", null));
        // Each restriction names its category through the third argument. Their flags are
        // identical, so only the policy's blocked ids can set the two cards apart.
        List<Restriction> restrictions = Arrays.asList(new Restriction("r-social", "Social", "social", true, false, false),
                new Restriction("r-games", "Games", "games", true, false, false));
        // Only r-games is blocked, so Games should read Blocked and Social Allowed. The single
        // BLOCK_DOMAIN entry accounts for "1 blocked, 0 trusted".
        UserPolicy policy = new UserPolicy(new ArrayList<>(Arrays.asList("r-games")),
                new ArrayList<>(Arrays.asList(new DomainPolicy("games.example", DomainPolicy.BLOCK_DOMAIN))));
        // The lambda branches on the called name n and its arguments a. getRestrictions hands back
        // a new ArrayList on each call, while getCategories returns the fixed-size Arrays.asList
        // list. Every other name falls through to the policy branch.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getCurrentGroupDataManager", service(CurrentGroupDataManager.class, (n, a) -> Maybe.just(new Group().setId("family-1"))),
                "getPoliciesService", service(PoliciesService.class, (n, a) -> "getCategories".equals(n) ? Single.just(categories)
                        : "getRestrictions".equals(n) ? Single.just(new ArrayList<>(restrictions))
                        : "family-1".equals(a[0]) && "kid-1".equals(a[1]) ? Single.just(policy) : Single.error(new IllegalStateException())))));
        RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsDashboardView("dashboard", "kid-1", "Sam"))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The loop runs at most 600 rounds of 20 ms, about 12 s. It stops once the adapter exists
        // and three children are laid out: two category cards and the websites card. If the list
        // never fills, the assertions below fail.
        for (int i = 0; i < 600 && (list.getAdapter() == null || list.getChildCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the categories and the policy are read on the io scheduler
        }

        // Card order follows the category list: Social at position 0, Games at position 1.
        assertEquals("Social Allowed", card(list, 0));
        assertEquals("Games Blocked", card(list, 1));
        // Position 2 is the card after the categories, which carries the website counts.
        assertEquals("Websites: 1 blocked, 0 trusted",
                ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.websites_counts)).getText().toString());
    }

    /**
     * Joins a card's name and state with one space, for example "Games" and "Blocked" into "Games
     * Blocked". findViewHolderForAdapterPosition returns null for a position that is not laid out,
     * so it is called only after the polling loop.
     */
    private static String card(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.category_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.category_state)).getText();
    }
}
