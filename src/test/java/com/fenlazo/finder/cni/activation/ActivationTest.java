package com.fenlazo.finder.cni.activation;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.push.RegisterLaterAlarmReceiver;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;
import com.fenlazo.widget.RootLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * A child whose phone has not got the app yet: from the side menu's activate screen, the text with
 * the download link, its instructions and help; the Android-or-BREW choice; a tampered phone's
 * resend; or a daily reminder.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ActivationTest {

    @Before
    public void start() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void end() throws Exception {
        LegacySignedIn.end();
    }

    /** Signs in; a child who has not activated the app yet. */
    private static long unactivatedChild() throws Exception {
        LegacySignedIn.signIn();
        for (ChildProfile c : ChildStateController.getSortedChildProfiles()) {
            if (c.getState() == ChildState.STATE_UNACTIVATED) return c.getAssetId();
        }
        throw new AssertionError("no child to activate");
    }

    /** The activation start, from the side menu's activate screen of a child not yet activated. */
    private static Activity startActivation() throws Exception {
        SparkleSetupActivity setup = LegacySignedIn.open(SparkleSetupActivity.class, unactivatedChild(), MenuItemType.ITEM_TYPE.ACTIVATE);
        closeMenu(setup);
        // what the app gives once set up, above the button
        assertTrue(Screen.show(setup, "legacy-activation").toString(), setup.findViewById(R.id.info_phone_locks).getGlobalVisibleRect(new android.graphics.Rect()));
        setup.findViewById(R.id.show_how_btn).performClick();
        return next(setup);
    }

    /** The first screen after the start slides the side menu open; the user closes it. */
    private static void closeMenu(Activity setup) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (RootLayout.isMenuOpen()) ((TitleBar) setup.findViewById(R.id.title_bar_id)).getLeftImage().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void theDownloadTextIsSentAndItsInstructionsOfferHelp() throws Exception {
        Activity start = startActivation();
        start.findViewById(R.id.btnPositive).performClick();
        press(R.id.btn_positive);

        // the instructions open once the server has sent the text
        Activity instructions = next(start);
        assertEquals(ActivationInstructionActivity.class, instructions.getClass());
        // one row for each of the five steps, the last with the Done and Help buttons
        assertEquals(5, ((android.widget.ListView) instructions.findViewById(R.id.listview)).getAdapter().getCount());
        instructions.findViewById(R.id.negative_button).performClick();
        Activity help = next(instructions);
        assertEquals(MoreHelp.class, help.getClass());
        // the help's numbered questions, from the missing text to the app that doesn't open
        List<String> texts = Screen.texts(help);
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "5", "Can't open the text?", "Family companion app doesn't open?")));
    }

    @Test
    public void anAndroidOrBrewPhoneGetsItsOwnInstructions() throws Exception {
        // the screen the sent text opens for a child's Android or BREW phone
        Activity choice = Robolectric.buildActivity(AndroidOrBrewActivity.class, IntentFactory.intentForClass(
                RuntimeEnvironment.getApplication(), AndroidOrBrewActivity.class, unactivatedChild())).setup().get();
        choice.findViewById(R.id.btnBrew).performClick();
        Activity instructions = next(choice);

        assertEquals(ActivationInstructionActivity.class, instructions.getClass());
        assertTrue(instructions.getIntent().getBooleanExtra("BREW", false));
    }

    @Test
    public void aTamperedPhoneIsToldSoAndTheTextCanBeSentAgain() throws Exception {
        long assetId = unactivatedChild();
        // the child's phone has reported that the app was tampered with
        ChildStateController.setChildState(ChildStateController.getChildProfile(RuntimeEnvironment.getApplication(), assetId), ChildState.STATE_TAMPER);
        SparkleSetupActivity setup = LegacySignedIn.open(SparkleSetupActivity.class, assetId, MenuItemType.ITEM_TYPE.ACTIVATE);

        assertEquals(View.VISIBLE, setup.findViewById(R.id.features_tamper_layout).getVisibility());
        assertEquals(View.GONE, setup.findViewById(R.id.more_features_main_layout).getVisibility());
        String name = ChildStateController.getChildProfile(setup, assetId).getDisplayName();
        closeMenu(setup);
        List<String> texts = Screen.show(setup, "legacy-activation-tampered");
        assertTrue(texts.toString(), texts.containsAll(List.of("Set up your child's phone", "Family companion app has been removed or turned off on "
                + name + "'s phone", "Until Family companion app is set up again on " + name + "'s phone, you won't see its contacts, apps or locks.")));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("See the names") || t.startsWith("Waiting for")));
        // the tamper text and the button sit on the screen, not below it
        assertTrue(setup.findViewById(R.id.tamper_text).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(setup.findViewById(R.id.show_how_btn).getGlobalVisibleRect(new android.graphics.Rect()));
        setup.findViewById(R.id.show_how_btn).performClick();
        assertEquals(StartActivationActivity.class, next(setup).getClass());
    }

    @Test
    public void aStateChangeWhileTheSetupScreenIsShownRedrawsIt() throws Exception {
        long assetId = unactivatedChild();
        SparkleSetupActivity setup = LegacySignedIn.open(SparkleSetupActivity.class, assetId, MenuItemType.ITEM_TYPE.ACTIVATE);
        assertEquals(View.GONE, setup.findViewById(R.id.features_tamper_layout).getVisibility());
        // the child's phone reports that the app was tampered with while the screen is up
        ChildStateController.setChildState(ChildStateController.getChildProfile(setup, assetId), ChildState.STATE_TAMPER);
        LegacySignedIn.host();
        assertEquals(View.VISIBLE, setup.findViewById(R.id.features_tamper_layout).getVisibility());
    }

    @Test
    public void cancellingTheSendDialogKeepsTheReminder() throws Exception {
        Activity start = startActivation();
        start.findViewById(R.id.btnNegative).performClick();
        long assetId = ((RegisterLater) next(start)).assetId;
        // later the parent taps send on the start screen again, then Cancel
        Activity again = Robolectric.buildActivity(StartActivationActivity.class, IntentFactory.intentForClass(
                RuntimeEnvironment.getApplication(), StartActivationActivity.class, assetId)).setup().get();
        again.findViewById(R.id.btnPositive).performClick();
        press(R.id.btn_negative);
        assertTrue(CNIApplication.getDataStore().getRegisterLaterAssetIds().containsKey(assetId));
    }

    @Test
    public void registerLaterSetsADailyReminder() throws Exception {
        Activity start = startActivation();
        start.findViewById(R.id.btnNegative).performClick();
        Activity later = next(start);
        assertEquals(RegisterLater.class, later.getClass());
        later.findViewById(R.id.llAlarm).performClick();
        press(R.id.btn_positive);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (receiver.equals(RegisterLaterAlarmReceiver.class.getName())) reminder = alarm;
        }
        assertEquals(DateUtils.DAY_IN_MILLIS, reminder.interval);
        assertTrue(CNIApplication.getDataStore().getRegisterLaterAssetIds().containsKey(((RegisterLater) later).assetId));
    }

    @Test
    public void theDailyReminderComesAgainTheNextDay() throws Exception {
        Activity start = startActivation();
        start.findViewById(R.id.btnNegative).performClick();
        next(start);

        // the reminder the screen has set, at the default time
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        android.app.PendingIntent reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (receiver.equals(RegisterLaterAlarmReceiver.class.getName())) reminder = alarm.operation;
        }
        reminder.send(); // the first day
        reminder.send(); // the next day
        assertFalse(shadowOf(reminder).isCanceled());
    }
}
