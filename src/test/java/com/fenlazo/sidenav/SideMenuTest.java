package com.fenlazo.sidenav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.topapps.TopApps;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The side menu beside a child's screen: each child's items, by name; an item opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class SideMenuTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void aChildsAppsItemOpensTheAppsScreen() throws Exception {
        long child = LegacySignedIn.signIn();
        Usage usage = LegacySignedIn.open(Usage.class, child, MenuItemType.ITEM_TYPE.ACTIVITY);
        LegacySignedIn.host();
        List<String> texts = Screen.show(usage, "legacy-side-menu");
        assertTrue(texts.toString(), texts.contains("Activity") && texts.contains("Contacts") && texts.contains("Phone Lock"));

        // the first "Apps" is the first child's (the screen's child)
        View apps = clickable(find(usage.getWindow().getDecorView(), "Apps"));
        apps.performClick();
        LegacySignedIn.host();
        Intent next = shadowOf(usage).getNextStartedActivity();
        assertEquals(TopApps.class.getName(), next.getComponent().getClassName());
        assertEquals(child, IntentFactory.getAssetId(next));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }
}
