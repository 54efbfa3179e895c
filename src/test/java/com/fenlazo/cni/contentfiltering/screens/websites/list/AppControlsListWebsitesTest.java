/*
 * Drives the blocked-websites list for member kid-1 against a policies service backed by the
 * test's own policy field. Each read returns a fresh copy of the field's domain list, and
 * updateUserPolicy replaces the field with the policy passed as its third argument. The test waits
 * for two list children, checks that the row at position 1 is games.example, taps its remove
 * control and confirms the dialog. It then waits until the stored policy has one entry left. The
 * waitFor helper is the polling loop behind both waits.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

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

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's blocked websites: the list shows what the policy blocks (not what it allows), and
 * removing one, once confirmed, takes it off the policy.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsListWebsitesTest {
    /**
     * Shared with the policies lambdas: reads copy from it and updates overwrite it, so the final
     * assertion sees what the screen saved. It holds one blocked and one allowed domain.
     */
    private UserPolicy policy = new UserPolicy(new ArrayList<>(), new ArrayList<>(Arrays.asList(
            new DomainPolicy("games.example", DomainPolicy.BLOCK_DOMAIN),
            new DomainPolicy("school.example", DomainPolicy.ALLOW_DOMAIN))));

    @Test
    public void removingABlockedWebsiteTakesItOffThePolicy() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        // Any method other than updateUserPolicy gets a Single that copies the current domain list
        // when subscribed. Changes to the returned list therefore do not touch the field, and a
        // read after an update sees the saved policy.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getCurrentGroupDataManager", service(CurrentGroupDataManager.class, (n, a) -> Maybe.just(new Group().setId("family-1"))),
                "getPoliciesService", service(PoliciesService.class, (n, a) -> "updateUserPolicy".equals(n)
                        ? Completable.fromAction(() -> policy = (UserPolicy) a[2])
                        : Single.fromCallable(() -> new UserPolicy(new ArrayList<>(), new ArrayList<>(policy.getDomainPolicies())))))));
        RecordingNavigator.install();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsListWebsitesView("kid-1", "Sam", WebsitesViewEnum.BLOCKED))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two children, although the policy blocks only one domain; the website itself is read
        // below at adapter position 1.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        RecyclerView.ViewHolder website = list.findViewHolderForAdapterPosition(1);
        assertEquals("games.example", ((TextView) website.itemView.findViewById(R.id.website_name)).getText().toString());
        website.itemView.findViewById(R.id.website_remove).performClick();
        // Idles the main looper so the confirm dialog's fragment is attached before the fragment
        // manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the confirm dialog to be the first fragment the manager holds.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A size of 1 means the update ran and the field now holds the saved policy.
        waitFor(() -> policy.getDomainPolicies().size() == 1);

        // Only the allowed entry is left: the removal took games.example and kept the ALLOW entry
        // that the blocked list did not show.
        assertEquals(Arrays.asList(new DomainPolicy("school.example", DomainPolicy.ALLOW_DOMAIN)), policy.getDomainPolicies());
    }

    /**
     * Polls up to 600 rounds of idle plus a 20 ms sleep, about 12 s, and returns quietly on
     * timeout, leaving the next assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the policy is read and saved on the io scheduler
        }
    }
}
