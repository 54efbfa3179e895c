package com.fenlazo.finder.cni.insights;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class UsageTest {
    @Test
    public void dayByDayUsage() throws Exception {
        long child = LegacySignedIn.signIn();
        Usage usage = LegacySignedIn.open(Usage.class, child, MenuItemType.ITEM_TYPE.ACTIVITY);
        shadowOf(Looper.getMainLooper()).idle();
        Screen.show(usage, "legacy-usage");
    }
}
