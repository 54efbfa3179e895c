package com.fenlazo.finder.cni.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.controls.states.SelectBlockAllowActivity;
import com.fenlazo.finder.android.common.model.ContactBase;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The controls screens (side menu: Controls) for a child, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ControlsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void theControlsWebPageOpensTheConfiguredUrlForTheAccount() throws Exception {
        long child = LegacySignedIn.signIn();
        // this build's carrier (Verizon) has its controls on the carrier's web page
        ControlsWebviewActivity controls = LegacySignedIn.open(ControlsWebviewActivity.class, child, MenuItemType.ITEM_TYPE.CONTROLS);
        LegacySignedIn.host();
        Screen.show(controls, "legacy-controls-webview");

        WebView web = controls.findViewById(R.id.wvContents);
        String mdn = FinderApi.getConnection().getLocalAccountData().getAccountMdn();
        assertEquals(Conf.getString("MVM_CONTROLS_URL") + mdn, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theTabsSwitchThePagesAndTheAboutPageDescribesThem() throws Exception {
        long child = LegacySignedIn.signIn();
        ControlsActivity controls = Hub.open(child);
        List<String> texts = Screen.show(controls, "legacy-controls");
        assertTrue(texts.toString(), texts.contains(controls.getString(R.string.controls_tab_locks)));

        int[] tabs = {R.id.blocked, R.id.limits, R.id.locks, R.id.allowed};
        for (int i = tabs.length - 1; i >= 0; i--) {
            controls.findViewById(tabs[i]).performClick();
            LegacySignedIn.host();
            assertEquals(Integer.valueOf(i), controls.getPageIndex());
            assertTrue(controls.findViewById(tabs[i]).isSelected());
        }

        // the blocked page's footer: about blocked numbers
        controls.adapter.getItem(0).getView().findViewById(R.id.go_to_about).performClick();
        AboutControlsActivity about = Hub.next(controls, AboutControlsActivity.class);
        texts = Screen.show(about, "legacy-about-controls");
        assertTrue(texts.toString(), texts.contains(about.getResources().getStringArray(R.array.about_blocked_headers)[0]));
    }

    @Test
    public void aNumberTypedOnTheBlockedPageIsBlocked() throws Exception {
        long child = LegacySignedIn.signIn();
        ControlsActivity controls = Hub.open(child);
        controls.adapter.getItem(0).getView().findViewById(R.id.block_allow_button).performClick();
        SelectBlockAllowActivity select = Hub.next(controls, SelectBlockAllowActivity.class);

        ((TextView) select.findViewById(R.id.enter_number_text_box)).setText("5105557777");
        ListView found = select.findViewById(R.id.search_activity_list);
        View row = found.getAdapter().getView(0, null, found);
        found.performItemClick(row, 0, 0);
        LegacySignedIn.host();

        assertTrue(select.isFinishing());
        boolean blocked = false;
        for (ContactBase contact : FinderApi.getConnection().getContacts(child)) {
            blocked |= contact.numbersToString().replaceAll("\\D", "").contains("5105557777") && contact.getTrustState() == TrustState.BLOCKED;
        }
        assertTrue(blocked);
    }
}
