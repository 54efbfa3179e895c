package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertTrue;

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

import java.util.List;

/** The activity screen (side menu: Activity) for a child, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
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
        // the activity list is bound; its rows are the day's entries so far, which the mock spreads over
        // the week, so just after midnight today may have none yet
        ListView list = usage.findViewById(R.id.activityList);
        assertTrue(list.getAdapter() != null);
    }
}
