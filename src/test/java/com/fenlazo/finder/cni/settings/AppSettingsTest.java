package com.fenlazo.finder.cni.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The settings screen (side menu: Settings) on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppSettingsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() {
        LegacySignedIn.end();
    }

    @Test
    public void showsTimeZoneAndLogsOut() throws Exception {
        long child = LegacySignedIn.signIn();
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        List<String> texts = Screen.show(settings, "legacy-settings");
        // the account's time zone (the mock's US/Pacific), by its name
        assertTrue(texts.toString(), texts.contains(java.util.TimeZone.getTimeZone("US/Pacific").getDisplayName()));

        settings.findViewById(R.id.logout).performClick();
        LegacySignedIn.host();
        assertTrue(!FinderApi.getConnection().isSuccessfullyLoggedIn());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("SIGN_IN", next.getAction());
    }
}
