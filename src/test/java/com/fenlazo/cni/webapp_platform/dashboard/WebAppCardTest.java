/*
 * Tests WebAppCardView on the parent dashboard. showCard installs a WebAppComponent built by quiet
 * from maps of method name to answer, holding a fixed user, the given enrollment states and one
 * day's category weights. It then launches the card in RingNavigatorActivity and only afterwards
 * gives it a user id. idleUntil idles the main looper until the card reaches the state under test.
 * Each test then reads either the chart legend or the error message.
 */
package com.fenlazo.cni.webapp_platform.dashboard;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.webapp_activity_platform.R;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.webapp.CategorySummary;
import com.fenlazo.ring.navigator.NavigatorActivity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's web & app card for a child: the day's categories charted with their legend, the
 * heaviest four by name and the rest together as "Other"; an unpaired child's card asks for pairing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppCardTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The setters return the User, so the chain yields the configured user.
     */
    private final User sam = new User().setId("kid-1").setName("Sam");

    @Before
    public void setUp() {
        AppType.Companion.set(AppType.PARENT);
    }

    /**
     * The component is set before the activity is built, and the user id only after setup(), so
     * the card finds its services when it loads for kid-1.
     */
    private RingNavigatorActivity showCard(List<EnrollmentState> states, Map<String, Double> day) {
        // dnsSummaryService answers with the day's CategorySummary and reports collection as
        // enabled. getUser and getEnrollmentStates are the only other methods given answers.
        WebAppComponent.GLOBAL.set(quiet(WebAppComponent.class, Map.of(
                "userFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "enrollmentStateManager", quiet(EnrollmentStateManager.class,
                        Map.of("getEnrollmentStates", Single.just(states))),
                "dnsSummaryService", quiet(DnsSummaryService.class, Map.of(
                        "getCategorySummary", Single.just(new CategorySummary(day)),
                        "getDnsCollectionEnabled", Single.just(true))))));
        WebAppCardView card = new WebAppCardView();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        card.setNewUserId("kid-1");
        return activity;
    }

    /**
     * Idles once, then again every 20 ms until done holds or 5 seconds pass. It does not fail on
     * timeout, so the test's own assertions report a card that never got there.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cardChartsTheHeaviestFourCategoriesAndTheRestAsOther() throws Exception {
        // Sorted by weight, Social 0.3, Games 0.2, Video 0.15 and News 0.1 are the heaviest four.
        // Shopping 0.09 and Music 0.06 remain, which gives five legend rows with the last one as
        // Other.
        RingNavigatorActivity activity = showCard(List.of(new EnrollmentState.PairedAndWorking("d1")), Map.of(
                "Social", 0.3, "Games", 0.2, "Video", 0.15, "News", 0.1, "Shopping", 0.09, "Music", 0.06));
        RecyclerView legend = activity.findViewById(R.id.legend);
        idleUntil(() -> legend.getAdapter() != null && legend.getAdapter().getItemCount() == 5);
        // The RecyclerView creates its row views only on layout. It is therefore measured and laid
        // out by hand, at a size large enough for all five rows, before getChildCount is read.
        legend.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        legend.layout(0, 0, 1080, 2000);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < legend.getChildCount(); i++) {
            rows.add(((TextView) legend.getChildAt(i)).getText().toString());
        }
        // Map.of gives no iteration order, so this expected order must come from the card ranking
        // the categories by weight.
        assertEquals(List.of("Social", "Games", "Video", "News", "Other"), rows);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pieChartContainer).getVisibility());
    }

    @Test
    public void unpairedChildsCardAsksForPairing() throws Exception {
        // An empty state list means no paired device. The day still has data, so the message
        // depends on the enrollment states alone.
        RingNavigatorActivity activity = showCard(List.of(), Map.of("Social", 1.0));
        TextView message = activity.findViewById(R.id.errorMessage);
        idleUntil(() -> message.getVisibility() == View.VISIBLE);

        // The expected text is the string resource formatted with the child app's name.
        assertEquals(app.getString(R.string.webapp_widget_state_not_enabled, app.getString(R.string.child_app_name)),
                message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pieChartContainer).getVisibility());
    }
}
