/*
 * Signs in, opens the stats screen from the side menu's Stats item, switches it to the texts tab
 * and reads the one number in agg_all_num twice: first with hourly averages chosen, then with the
 * total chosen. It checks that the average is the week's total split over seven days. Each test
 * runs between LegacyProcess.start and LegacySignedIn.end.
 */
package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.stats.StatsAggregates;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stats screen (side menu: Stats): the week's graph, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StatsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void hourlyAveragesAreTheWeeksTotalsOverSevenDays() throws Exception {
        long child = LegacySignedIn.signIn();
        StatsAggregates stats = LegacySignedIn.open(StatsAggregates.class, child, MenuItemType.ITEM_TYPE.STATS);
        LegacySignedIn.host();
        stats.findViewById(R.id.texts_tab).performClick();
        stats.findViewById(R.id.show_hourly_averages).performClick();
        Screen.show(stats, "legacy-stats");
        TextView shown = stats.findViewById(R.id.agg_all_num);
        // The same TextView is read again after the toggle; parseLong fails the test if the shown
        // text is not a plain whole number.
        long average = Long.parseLong(shown.getText().toString());

        stats.findViewById(R.id.show_total).performClick();
        long total = Long.parseLong(shown.getText().toString());
        // A zero total would let the next check pass as 0 == 0 while proving nothing about the
        // averages.
        assertTrue(total > 0);
        // Integer division truncates, so a total of 50 must show an average of 7, not 7.14.
        assertEquals(total / 7, average);
    }
}
