package com.fenlazo.sidenav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.controls.ControlsWebviewActivity;
import com.fenlazo.finder.cni.insights.topapps.TopApps;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.start.Screen;
import com.fenlazo.widget.RootLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * The side menu beside a child's screen: each child's items, by name; an item opens its screen, as do
 * the bottom items (settings, the controls web page).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first test sees the app's first start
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
        run();
        // the first side-menu screen after the start slides the menu open, until the user has opened it once
        assertTrue(RootLayout.isMenuOpen());
        List<String> texts = Screen.show(usage, "legacy-side-menu");
        assertTrue(texts.toString(), texts.contains("Activity") && texts.contains("Contacts") && texts.contains("Phone Lock") && texts.contains("Settings"));
        // the user closes it, and opens it: no more sliding open on later starts
        ((MenuActivity) usage).titleBar.getLeftImage().performClick();
        run();
        assertTrue(RootLayout.isMenuClosed());
        ((MenuActivity) usage).titleBar.getLeftImage().performClick();
        run();
        assertTrue(RootLayout.isMenuOpen());
        assertFalse(CNIApplication.getDataStore().isShowSidenavMenu());

        // the first "Apps" is the first child's (the screen's child); the menu closes, then the screen opens
        View apps = clickable(find(usage.getWindow().getDecorView(), "Apps"));
        apps.performClick();
        run();
        assertTrue(RootLayout.isMenuClosed());
        Intent next = shadowOf(usage).getNextStartedActivity();
        assertEquals(TopApps.class.getName(), next.getComponent().getClassName());
        assertEquals(child, IntentFactory.getAssetId(next));

        // the bottom items: Settings, and from there the controls web page
        MenuActivity topApps = Robolectric.buildActivity(TopApps.class, next).setup().get();
        run();
        assertTrue(RootLayout.isMenuClosed());
        topApps.titleBar.getLeftImage().performClick();
        run();
        topApps.findViewById(R.id.menu_settings).performClick();
        run();
        MenuActivity settings = (MenuActivity) LegacyScreens.next(topApps);
        assertEquals(AppSettings.class, settings.getClass());
        settings.titleBar.getLeftImage().performClick();
        run();
        settings.findViewById(R.id.menu_bottom_extra).performClick();
        run();
        assertEquals(ControlsWebviewActivity.class, LegacyScreens.next(settings).getClass());
    }

    @Test
    public void theMenuStillTogglesAfterACancelledEdgeSwipe() throws Exception {
        Usage usage = LegacySignedIn.open(Usage.class, LegacySignedIn.signIn(), MenuItemType.ITEM_TYPE.ACTIVITY);
        run();
        if (RootLayout.isMenuOpen()) { // slid open on the first start
            ((MenuActivity) usage).titleBar.getLeftImage().performClick();
            run();
        }
        assertTrue(RootLayout.isMenuClosed());
        // a swipe from the left edge that the system cancels (e.g. the notification shade is pulled)
        RootLayout root = ((MenuActivity) usage).rootLayout;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 600, 0));
        run();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 5, 600, 0));
        run();
        assertTrue(RootLayout.isMenuClosed());
        ((MenuActivity) usage).titleBar.getLeftImage().performClick(); // the toggle still opens it
        run();
        assertTrue(RootLayout.isMenuOpen());
    }

    /** The platform runs the screen's work and its animations (the menu's slide, the carat) to their end. */
    private static void run() throws Exception {
        LegacySignedIn.host();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LegacySignedIn.host();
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
