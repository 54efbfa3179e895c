/*
 * Starts the navigator activity on a FAB view for a member, with a stubbed provisions service
 * whose location-history store reports the breadcrumbs tooltip as unshown until
 * markBreadcrumbsTooltipShown is called. The test checks the tooltip's text and visibility, then
 * opens the menu and taps call, then breadcrumbs. It expects both click events on the event bus in
 * that order, the tooltip marked as shown and the tooltip hidden. A subscriber collects the
 * events; it is registered before the activity starts and unregistered after each test.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.events.OnFabClickEvent;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.navigator.NavigatorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map's contact button: it shows the breadcrumbs tooltip until breadcrumbs are opened once,
 * opens its menu on a tap, and tells the map which item was tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class FabTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Holds the FAB types posted on the default event bus, in the order they were posted.
     */
    private final Clicks clicks = new Clicks();

    public static class Clicks {
        public final List<OnFabClickEvent.FabType> types = new ArrayList<>();

        @Subscribe
        public void on(OnFabClickEvent event) {
            types.add(event.getFabType());
        }
    }

    /**
     * The default bus is shared, so the collector is unregistered to stop it from receiving events
     * in later tests.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(clicks);
    }

    @Test
    public void menuOpensAndReportsItsItemsAndBreadcrumbsEndTheTooltip() {
        // A one-element array lets the lambdas below set the flag, since captured locals must be
        // effectively final.
        boolean[] tooltipSeen = {false};
        // Every provisions call other than the two handled here returns null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getFabClickHandler": return new DefaultFabClickHandler();
                case "getLocationHistoryStore": return service(LocationHistoryStore.class, (n, a) -> {
                    if (n.equals("markBreadcrumbsTooltipShown")) {
                        tooltipSeen[0] = true;
                        return null;
                    }
                    // Any other store call answers whether the tooltip should still show: true
                    // until the mark call has run, false after it.
                    return !tooltipSeen[0];
                });
                default: return null;
            }
        }));
        EventBus.getDefault().register(clicks);
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new FabView(true, "Sam"))).setup().get();
        TextView tooltip = activity.findViewById(R.id.breadcrumbs_fab_tooltip);
        assertEquals(app.getString(R.string.breadcrumbs_fab_tooltip, "Sam"), tooltip.getText().toString());
        assertEquals(View.VISIBLE, tooltip.getVisibility());

        activity.findViewById(R.id.fab_menu).performClick(); // opens the menu
        // Lets the menu's posted work run, so the call item counts as shown before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.fab_menu_item_call).isShown());
        activity.findViewById(R.id.fab_menu_item_call).performClick();
        activity.findViewById(R.id.fab_menu_item_breadcrumbs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Both taps reach the bus in tap order, call before breadcrumbs.
        assertEquals(Arrays.asList(OnFabClickEvent.FabType.CALL, OnFabClickEvent.FabType.BREADCRUMBS), clicks.types);
        assertTrue(tooltipSeen[0]);
        // Opening breadcrumbs has hidden the tooltip.
        assertEquals(View.GONE, tooltip.getVisibility());
    }
}
