/*
 * Opens the add-website screen for member kid-1 inside the navigator activity, with the group and
 * policies services replaced. Only group family-1 together with member kid-1 gets the three-domain
 * policy; any other arguments get a Single that never emits. The test polls until the blocked row
 * has a subtitle, checks both row counts, then clicks the blocked row and reads the navigation
 * action that the recording navigator captured.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.add;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsAddWebsiteListAction;
import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's website lists: each row counts the websites the member's policy blocks or allows,
 * and a row opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsAddWebsiteTest {

    @Test
    public void rowsCountThePolicysWebsitesAndOpenTheirList() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        // Two BLOCK_DOMAIN entries and one ALLOW_DOMAIN entry, so the blocked row should count 2
        // and the trusted row 1; the first list is left empty.
        UserPolicy policy = new UserPolicy(new ArrayList<>(), new ArrayList<>(Arrays.asList(
                new DomainPolicy("games.example", DomainPolicy.BLOCK_DOMAIN),
                new DomainPolicy("chat.example", DomainPolicy.BLOCK_DOMAIN),
                new DomainPolicy("school.example", DomainPolicy.ALLOW_DOMAIN))));
        // The two answers are chained by id: the policies call gets Single.just(policy) only when
        // its first argument is family-1 and its second is kid-1. Any other pair gets
        // Single.never(), which leaves the subtitle empty until the loop below runs out.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getCurrentGroupDataManager", service(CurrentGroupDataManager.class, (n, a) -> Maybe.just(new Group().setId("family-1"))),
                "getPoliciesService", service(PoliciesService.class,
                        (n, a) -> "family-1".equals(a[0]) && "kid-1".equals(a[1]) ? Single.just(policy) : Single.never()))));
        // Installed before the activity is built, so the row click later lands in
        // navigator.actions.
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsAddWebsiteView("kid-1", "Sam"))).setup().get();
        ActionRow blocked = activity.findViewById(R.id.blocked_websites_action_row);
        // Waits at most 300 rounds of idle plus 20 ms, about 6 s, and stops as soon as the
        // subtitle is non-empty. If time runs out the assertions still run and fail on the empty
        // text.
        for (int i = 0; i < 300 && blocked.getSubtitle().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the policy is read on the io scheduler
        }

        // Plural and singular wording: the 2 blocked entries give "2 websites added", and the 1
        // allowed entry gives "1 website added".
        assertEquals("2 websites added", blocked.getSubtitle().toString());
        assertEquals("1 website added", ((ActionRow) activity.findViewById(R.id.trusted_websites_action_row)).getSubtitle().toString());
        blocked.performClick();
        // The first recorded action must be the list action, and its args carry the BLOCKED type
        // and the member id the screen was opened with.
        AppControlsAddWebsiteListAction open = (AppControlsAddWebsiteListAction) navigator.actions.get(0);
        assertEquals(WebsitesViewEnum.BLOCKED, open.getArgs().getType());
        assertEquals("kid-1", open.getArgs().getUserId());
    }
}
