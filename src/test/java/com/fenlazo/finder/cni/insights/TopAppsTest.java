package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.topapps.AppDetail;
import com.fenlazo.finder.cni.insights.topapps.TopApps;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The apps screen (side menu: Apps) and an app's detail, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TopAppsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void listsAppsAndOpensOnesWeekOfUse() throws Exception {
        long child = LegacySignedIn.signIn();
        TopApps apps = LegacySignedIn.open(TopApps.class, child, MenuItemType.ITEM_TYPE.APPS);
        LegacySignedIn.host();
        List<String> texts = Screen.show(apps, "legacy-top-apps");
        ListView list = apps.findViewById(R.id.top_apps_list);
        assertTrue(texts.toString(), list.getAdapter().getCount() > 1);

        // the first row is the week's most used app, which the mock's insight names but not its app list; the next is installed
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(apps).getNextStartedActivity();
        AppDetail detail = Robolectric.buildActivity(AppDetail.class, next).setup().get();
        LegacySignedIn.host();
        Screen.show(detail, "legacy-app-detail");
        ListView days = detail.findViewById(R.id.usage_list);
        assertEquals(7, days.getAdapter().getCount());
    }
}
