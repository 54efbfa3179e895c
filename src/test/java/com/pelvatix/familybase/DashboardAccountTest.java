package com.pelvatix.familybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.fenlazo.start.Screen;
import com.pelvatix.familybase.core.BaseApplication;
import com.pelvatix.familybase.dashboard.DashboardActivity;
import com.pelvatix.familybase.parent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
    public void accountShowsPremiumForStoredPremiumProductAndKeepsSignedInChoice() {
        app.getSharedPreferenceHelper().putString("PRODUCT_NAME", "VSFJUSTKIDS");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        assertTrue(Screen.texts(activity).contains("Premium"));
        CompoundButton keepSignedIn = activity.findViewById(R.id.kmsi_toggle);
        assertFalse(keepSignedIn.isChecked());
        keepSignedIn.performClick();
        assertTrue(app.getSharedPreferenceHelper().getBoolean("KeepMeSignedIn"));
    }

    @Test
    public void accountShowsBasicForAnyOtherProduct() {
        app.getSharedPreferenceHelper().putString("PRODUCT_NAME", "VSFBASIC");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("Basic", ((android.widget.TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
    }
}
