/*
 * Drives the phone-lock screen through Robolectric and checks both what it shows and what the mock
 * connection or the child's profile holds afterwards. Each test signs in with
 * LegacySignedIn.signIn(), which returns the child id that every later open, lookup and assertion
 * is keyed by. Every open or click is followed by LegacySignedIn.host() before any state is read.
 * Screen.show is given a name and returns the texts on screen, which the tests search.
 */
package com.fenlazo.finder.cni.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.widget.Button;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.cni.ChildStateController;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** The phone-lock screen (side menu: Phone lock) for a child, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LockScreenTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts from a new legacy process and signs in on its own.
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        // Ends what signIn began, so no test inherits the previous test's session.
        LegacySignedIn.end();
    }

    @Test
    public void theParentTurnsTheChildsOverrideOff() throws Exception {
        // The child id returned here keys the open, the profile lookups and the connection reads
        // below.
        long child = LegacySignedIn.signIn();
        LockScreen lock = LegacySignedIn.open(LockScreen.class, child, MenuItemType.ITEM_TYPE.PHONE_LOCK);
        LegacySignedIn.host();
        List<String> texts = Screen.show(lock, "legacy-lock-screen");
        // The failure message is the whole text list, so a failed check shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.contains(lock.getString(R.string.lock_fragment_unlocked)));
        SwitchCompat toggle = lock.findViewById(R.id.toggle_override);
        // The override starts on, which the tap below must turn off.
        assertTrue(toggle.isChecked());

        // The whole override row is tapped, not the switch itself.
        lock.findViewById(R.id.lock_override_layout).performClick();
        LegacySignedIn.host();

        assertEquals(false, toggle.isChecked());
        // The connection is checked as well as the switch, so a change made only on screen fails
        // here.
        assertEquals(false, FinderApi.getConnection().getLockOverrideStatus(child));
    }

    @Test
    public void thePhoneIsLockedNowAndUnlocked() throws Exception {
        long child = LegacySignedIn.signIn();
        LockScreen lock = LegacySignedIn.open(LockScreen.class, child, MenuItemType.ITEM_TYPE.PHONE_LOCK);
        LegacySignedIn.host();
        TextView status = lock.findViewById(R.id.lock_fragment_status);
        Button button = lock.findViewById(R.id.lock_fragment_button);
        // Before any lock, the one button reads Lock now; the same button is tapped again below to
        // unlock.
        assertEquals(lock.getString(R.string.lock_fragment_lock_now), button.getText().toString());

        button.performClick();
        LegacySignedIn.host();
        Screen.show(lock, "legacy-lock-screen-locked");
        // Only the start of the status text is matched; the lock state itself is read from the
        // child's profile on the next line.
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("Phone locked until"));
        // The profile kept by ChildStateController, not the screen, must report LOCKED.
        assertEquals(LockStatus.LOCKED, ChildStateController.getChildProfile(lock, child).getLockStatusChange().getCurrentStatus());

        button.performClick();
        LegacySignedIn.host();
        // A second tap on the same button unlocks, and the status goes back to the unlocked
        // string.
        assertEquals(lock.getString(R.string.lock_fragment_unlocked), status.getText().toString());
        assertEquals(LockStatus.UNLOCKED, ChildStateController.getChildProfile(lock, child).getLockStatusChange().getCurrentStatus());
    }

    @Test
    public void theLockSettingsShowOnceAfterTheScreenTurns() throws Exception {
        long child = LegacySignedIn.signIn();
        // Built with its ActivityController instead of LegacySignedIn.open, because the controller
        // is needed to recreate the activity.
        ActivityController<LockScreen> screen = Robolectric.buildActivity(LockScreen.class,
                IntentFactory.intentForMenuItem(RuntimeEnvironment.getApplication(), child, MenuItemType.ITEM_TYPE.PHONE_LOCK)).setup();
        LegacySignedIn.host();
        // recreate() destroys the activity and builds a new one from its saved state, as a screen
        // turn does.
        screen.recreate();
        LegacySignedIn.host();
        // Texts come from screen.get(), the new instance, since recreate replaces the activity the
        // controller holds.
        List<String> texts = Screen.show(screen.get(), "legacy-lock-screen-turned");

        // the lock settings are listed once, not again under the ones the turn restored
        assertEquals(texts.toString(), 1, Collections.frequency(texts, screen.get().getString(R.string.lock_settings_allow_override)));
    }
}
