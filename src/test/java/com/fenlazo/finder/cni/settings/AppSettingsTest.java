/*
 * Tests the settings screen on the app's mock connection. Each test signs in, opens AppSettings
 * for the returned child through the side menu's SETTINGS item, and calls host before reading the
 * screen. The tests cover the time zone and logout, the time zone picker, about, terms and share,
 * and closing the account. Screens opened by a tap are built from the captured intent with
 * Robolectric.buildActivity. The fixed screen qualifiers keep the screenshots and the layout-gap
 * check stable.
 */
package com.fenlazo.finder.cni.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenlazo.finder.cni.DialogRows;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The settings screen (side menu: Settings) on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppSettingsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void showsTimeZoneAndLogsOut() throws Exception {
        long child = LegacySignedIn.signIn();
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        List<String> texts = Screen.show(settings, "legacy-settings");
        assertTrue(texts.toString(), texts.contains("Time zone"));
        // the account's time zone (the mock's US/Pacific), by its name
        assertTrue(texts.toString(), texts.contains(java.util.TimeZone.getTimeZone("US/Pacific").getDisplayName()));

        settings.findViewById(R.id.logout).performClick();
        LegacySignedIn.host();
        // After logout the connection reports itself as not logged in, and the next screen is
        // started with the SIGN_IN action.
        assertTrue(!FinderApi.getConnection().isSuccessfullyLoggedIn());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("SIGN_IN", next.getAction());
    }

    @Test
    public void changesTheTimeZone() throws Exception {
        long child = LegacySignedIn.signIn();
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        settings.findViewById(R.id.change_timezone).performClick();
        LegacySignedIn.host();
        // the picker lists the app's zones between its title and its button; Mountain is the third
        List<String> zones = Screen.show(ShadowDialog.getLatestDialog(), "legacy-timezone-picker");
        // More than two rows must exist, because the test taps row index 2.
        assertTrue(zones.toString(), ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycler)).getChildCount() > 2);
        // the list starts right under the title, with no blank gap
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_block).getTop()
                - ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title).getBottom() < 10);
        // Index 2 is the third row, Mountain; the two assertions below check both the text on
        // screen and the stored zone id.
        DialogRows.tap(2);
        LegacySignedIn.host();
        String shown = ((TextView) settings.findViewById(R.id.tvTimezone)).getText().toString();
        assertEquals(FormatUtil.formatTimezone("US/Mountain"), shown);
        assertEquals("US/Mountain", new DataStore(settings).getCurrentTimezone());
    }

    @Test
    public void aboutTermsAndShare() throws Exception {
        long child = LegacySignedIn.signIn();
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        settings.findViewById(R.id.about).performClick();
        // The about screen is not started on its own; it is built from the captured intent so its
        // texts can be read.
        Intent about = shadowOf(settings).getNextStartedActivity();
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        String aboutTexts = Screen.show(aboutScreen, "legacy-about").toString();
        // Both texts must be present: the version line built from FenlaZoApplication.getVersion
        // and the customer service line.
        assertTrue(aboutTexts, aboutTexts.contains("Version " + com.fenlazo.util.android.FenlaZoApplication.getVersion()) && aboutTexts.contains("Questions about the app? Call customer service."));

        settings.findViewById(R.id.terms_of_service).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        WebViewActivity termsScreen = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        android.webkit.WebView page = termsScreen.findViewById(R.id.wvContents);
        // The terms page loads the URL held in the terms_services_url string resource.
        assertEquals(settings.getString(R.string.terms_services_url), shadowOf(page).getLastLoadedUrl());

        // an app that takes shared text, then the settings' share row lists it
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mailApp());
        settings.findViewById(R.id.share).performClick();
        // Row 0 is the app registered just above, so the share intent is sent to it.
        DialogRows.tap(0);
        Intent shared = shadowOf(settings).getNextStartedActivity();
        assertEquals(settings.getString(R.string.app_settings_share_msg_text), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.example.mail", shared.getComponent().getPackageName());
    }

    @Test
    public void closeAccountOpensTheCarriersSafeguardsPage() throws Exception {
        long child = LegacySignedIn.signIn();
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        settings.findViewById(R.id.close_account).performClick();
        Intent safeguards = shadowOf(settings).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, safeguards).setup().get();
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wvContents)).getLastLoadedUrl();
        // The safeguards page is the configured MVM_URL_PREFIX followed by the hybrid client path;
        // startsWith allows anything after it.
        assertTrue(url, url.startsWith(com.fenlazo.util.java.Conf.getString("MVM_URL_PREFIX") + "hybridClient/?Manage%20Safeguards"));
    }

    /**
     * Builds a fake app that handles shared text. Its package name must match the check in
     * aboutTermsAndShare, and nonLocalizedLabel gives it the label "Mail" without a resource.
     */
    private static android.content.pm.ResolveInfo mailApp() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.mail";
        info.activityInfo.name = "com.example.mail.Compose";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.mail";
        info.activityInfo.applicationInfo.nonLocalizedLabel = "Mail";
        return info;
    }
}
