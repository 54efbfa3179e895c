package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.dashboard.DashboardActivity;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.stub.FamilyBaseApiStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonSmartApplication.class)
public class DashboardAccountTest {
    private BaseApplication app;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void accountShowsThePremiumPlanOfTheSignedInFamilyAndKeepsSignedInChoice() throws Exception {
        FamilyBaseApiStub server = SignInTestSupport.startServer();
        try {
            Map<String, Object> parent = new HashMap<>();
            parent.put("profileId", 10);
            parent.put("profileName", "Pat");
            parent.put("profileRole", "PARENT");
            parent.put("requestedProfile", true);
            parent.put("productName", "VSFPREMIUM");
            server.addProfile(parent);
            SignInTestSupport.signedIn();
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
            // The family feed arrives with the family map, the account's first screen that fetches it.
            tabs.setSelectedItemId(R.id.familyMemberMapFragment);
            for (int i = 0; i < 300 && app.getSharedPreferenceHelper().getString("PRODUCT_NAME") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            tabs.setSelectedItemId(R.id.accountFragment);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Screen.texts(activity).contains("Premium"));
            CompoundButton keepSignedIn = activity.findViewById(R.id.kmsi_toggle);
            assertFalse(keepSignedIn.isChecked());
            keepSignedIn.performClick();
            assertTrue(app.getSharedPreferenceHelper().getBoolean("KeepMeSignedIn"));
        } finally {
            SignInTestSupport.stopServer(server);
        }
    }

    @Test
    public void accountShowsBasicForAnyOtherProduct() {
        app.getSharedPreferenceHelper().putString("PRODUCT_NAME", "VSFBASIC");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("Basic", ((android.widget.TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
    }
}
