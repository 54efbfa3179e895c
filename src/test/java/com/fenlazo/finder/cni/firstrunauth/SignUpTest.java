/*
 * Walks a new account from the launcher through sign-up against the mock connection, with Conf
 * switches choosing the mock's behaviour: MOCK_SIGN_UP_TOKEN for the sign-up session and
 * MOCK_SIGNUP_CONFLICTS for a line conflict. trialInfo() covers the shared path up to the trial
 * screen, including the temporary password sent as an SMS broadcast, and each test continues from
 * there. Results from the additional-parent and conflicts screens are handed back to the lines
 * screen by hand with receiveResult. The mock's state lives in the shared connection, which end()
 * empties and then drops by reflection.
 */
package com.fenlazo.finder.cni.firstrunauth;

import static com.fenlazo.finder.cni.LegacyScreens.next;
import static com.fenlazo.finder.cni.LegacyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.preauth.SignUp;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

/**
 * From the launcher: Get started, sign up; the temporary password comes by SMS, then the trial
 * offer and terms, the family's lines (children, an additional parent) and the lines in conflict.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class SignUpTest {

    @Before
    public void start() throws Exception {
        // the mock's next sign-in is a new account's sign-up session
        Conf.set("MOCK_SIGN_UP_TOKEN", "true");
        LegacyProcess.start();
    }

    @After
    public void end() throws Exception {
        // a new process has a new connection and new mock stores: the mock's sign-up is not done yet
        FinderApi.getConnection().clearMocks();
        // The field is declared on FinderApi's superclass, hence getSuperclass(), and
        // setAccessible lets the test write it whatever its access.
        java.lang.reflect.Field connection = FinderApi.class.getSuperclass().getDeclaredField("sharedConnection");
        connection.setAccessible(true);
        connection.set(null, null);
        // Both mock switches go back to false, so a later test gets no sign-up behaviour.
        Conf.set("MOCK_SIGN_UP_TOKEN", "false");
        Conf.set("MOCK_SIGNUP_CONFLICTS", "false");
        LegacyProcess.end();
    }

    /** The carrier's text with the temporary password, as the phone receives it. */
    private static Intent sms(String body) {
        // A submit PDU for the number and body, with no service-centre address and no status
        // report.
        SmsMessage.SubmitPdu pdu = SmsMessage.getSubmitPdu(null, "5105550000", body, false);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // A received 3GPP PDU begins with the service-centre address length; the leading zero says
        // there is none, since the submit PDU's bytes lack it.
        all.write(0);
        all.write(pdu.encodedMessage, 0, pdu.encodedMessage.length);
        // The pdus and format extras are the ones the platform's SMS-received broadcast carries,
        // so a receiver reads this as a real text.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {all.toByteArray()}).putExtra("format", "3gpp");
    }

    /** Get started → sign up with the texted password → the trial screen. */
    private static Activity trialInfo() throws Exception {
        Activity getStarted = next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        Activity signIn = next(getStarted);
        signIn.findViewById(R.id.signup_signin_button).performClick();
        // nextController instead of next, because the controller is needed to pause and resume the
        // sign-up screen below.
        ActivityController<? extends Activity> signUpScreen = LegacyScreens.nextController(signIn);
        SignUp signUp = (SignUp) signUpScreen.get();
        ((TextView) signUp.findViewById(R.id.phone_number_field)).setText("510-555-0000");
        signUp.findViewById(R.id.send_code_button).performClick();
        LegacySignedIn.host();

        // The broadcast goes to the whole application, so any receiver for SMS_RECEIVED in the app
        // can pick up the password.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your temporary password: 4821"));
        LegacySignedIn.host();
        // The screen is paused and resumed before the code field is read, so the check sees the
        // field as it stands after onResume.
        signUpScreen.pause().resume();
        // 4821 is the number after the colon in the text sent above.
        assertEquals("4821", ((TextView) signUp.findViewById(R.id.code_field)).getText().toString());
        signUp.findViewById(R.id.continue_button).performClick();
        return next(signUp);
    }

    @Test
    public void theTextedPasswordOpensTheTrialOfferAndItsTerms() throws Exception {
        Activity trial = trialInfo();

        assertEquals(TrialInfo.class, trial.getClass());
        String shown = texts(trial.getWindow().getDecorView());
        assertTrue(shown, shown.contains(trial.getString(R.string.trial_info_free_header)));
        trial.findViewById(R.id.continue_button).performClick();
        assertEquals(AddFMFirstRun.class, next(trial).getClass());
        // continuing accepts the terms the screen links to: the account's property on the server
        String accepted = null;
        // Polls up to 1500 times, 20 ms apart (about 30 seconds), until the property named by
        // ACCEPT_TOS_KEY has any value; that value must then be the string true.
        for (int i = 0; i < 1500 && accepted == null; i++, Thread.sleep(20)) {
            accepted = FinderApi.getConnection().getViewProperty(Conf.getString("ACCEPT_TOS_KEY"));
        }
        assertEquals("true", accepted);
    }

    @Test
    public void anAdditionalParentAndTheLinesInConflictAreSentAndResolved() throws Exception {
        // Set before the walk, so the sign-up below meets a line conflict.
        Conf.set("MOCK_SIGNUP_CONFLICTS", "true");
        Activity trial = trialInfo();
        trial.findViewById(R.id.continue_button).performClick();
        Activity lines = next(trial);
        ListView list = lines.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();

        // row 3: the additional parent; its screen lists the lines that may be a parent
        list.performItemClick(adapter.getView(3, null, list), 3, 3);
        Activity parents = next(lines);
        ListView parentList = parents.findViewById(R.id.listview);
        // Row 1 of the parent list is picked; its text is kept to look for on the lines screen
        // after saving.
        parentList.performItemClick(parentList.getAdapter().getView(1, null, parentList), 1, 1);
        String parentNumber = texts(parentList.getAdapter().getView(1, null, parentList));
        parents.findViewById(R.id.save_button).performClick();
        // The parent screen's result goes back to the lines screen by hand, which updates row 3.
        shadowOf(lines).receiveResult(parents.getIntent(), shadowOf(parents).getResultCode(), shadowOf(parents).getResultIntent());
        // Any | in the kept text is removed first, since row 3 must hold the number without it.
        assertTrue(texts(adapter.getView(3, null, list)) + " / " + parentNumber, texts(adapter.getView(3, null, list)).contains(parentNumber.replace("|", "")));

        // the first child line is chosen; the account is asked for and the server names the conflict
        adapter.getView(5, null, list).findViewById(R.id.checkbox).performClick();
        lines.findViewById(R.id.next_button).performClick();
        Activity conflicts = next(lines);
        assertEquals(SignUpConflictsActivity.class, conflicts.getClass());
        ListView conflictList = conflicts.findViewById(R.id.listview);
        // The confirm button of the last conflict row: with n rows that is index n - 1.
        int last = conflictList.getAdapter().getCount() - 1;
        conflictList.getAdapter().getView(last, null, conflictList).findViewById(R.id.confirm_button).performClick();
        LegacySignedIn.host();
        // Only the conflicts screen's result code goes back, with a null data intent.
        shadowOf(lines).receiveResult(conflicts.getIntent(), shadowOf(conflicts).getResultCode(), null);

        // With the conflict resolved, the lines screen moves on to the tour.
        assertEquals(TourPagesActivity.class, next(lines).getClass());
        long activated = FinderApi.getConnection().getAssets().stream()
                .filter(a -> a.getStatus(FeatureType.CNI) == Status.REQUESTED_ACTIVE).count();
        // Exactly one asset ends REQUESTED_ACTIVE for CNI, matching the one child line checked
        // above.
        assertEquals(1, activated);
    }
}
