package com.fenlazo.finder.cni.controls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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
}
