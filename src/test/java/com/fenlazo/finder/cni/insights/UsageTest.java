package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.List;

/** The activity screen (side menu: Activity) for a child, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class UsageTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void todayShowsUsageAndActivity() throws Exception {
        long child = LegacySignedIn.signIn();
        Usage usage = LegacySignedIn.open(Usage.class, child, MenuItemType.ITEM_TYPE.ACTIVITY);
        LegacySignedIn.host();

        List<String> texts = Screen.show(usage, "legacy-usage");
        assertTrue(texts.contains(usage.getString(R.string.today)));
        assertTrue(texts.containsAll(List.of("Summary", "Texts", "Calls", "Apps", "All activity", "Incoming")));
        // the mock spreads a week of activity up to the end of today, so yesterday always has a full day of
        // entries (today's depend on the hour): five fixed rows (summary, graph tabs, graph, divider, list
        // tabs), then the day's entries
        usage.findViewById(R.id.iv_previous).performClick();
        LegacySignedIn.host();
        assertTrue(Screen.texts(usage).contains(usage.getString(R.string.yesterday)));
        int most = 0;
        ArrayDeque<View> views = new ArrayDeque<>(List.of(usage.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view.getId() == R.id.activityList) most = Math.max(most, ((ListView) view).getAdapter().getCount());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        assertTrue(most > 5);
    }
}
