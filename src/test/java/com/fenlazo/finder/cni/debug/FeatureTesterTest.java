/*
 * Reaches the sign-in exceptions tester by forcing the feature tester on through Conf, then checks
 * that it lists every ResultCode and that a code picked there is the error the next normal sign-in
 * shows. openSignInExceptions sets the flag, launches the app and picks the second tool; the
 * second test then clears the flag, launches again and signs in through the usual screens.
 * tearDown resets both FORCE_FEATURE_TESTER and FORCE_SIGN_IN_EXCEPTION before ending the process,
 * so neither carries into the next test.
 */
package com.fenlazo.finder.cni.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ResultCodePropertyMap;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The debug feature tester (Conf FORCE_FEATURE_TESTER at launch): a forced sign-in error. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class)
public class FeatureTesterTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() {
        Conf.set("FORCE_FEATURE_TESTER", "false");
        Conf.set("FORCE_SIGN_IN_EXCEPTION", (String) null);
        LegacyProcess.end();
    }

    @Test
    public void theListModeListsEveryResultCode() throws Exception {
        Activity exceptions = openSignInExceptions();
        ListView codes = exceptions.findViewById(R.id.sign_in_exceptions_list_view);
        List<String> texts = Screen.show(exceptions, "legacy-sign-in-exceptions");
        // One row per ResultCode constant, so adding a constant changes the expected count.
        assertEquals(ResultCode.values().length, codes.getAdapter().getCount());
        // Only the first row's text is looked for on screen.
        assertTrue(texts.toString(), texts.contains(codes.getAdapter().getItem(0).toString()));
    }

    @Test
    public void aForcedSignInErrorIsWhatTheNextSignInGets() throws Exception {
        Activity exceptions = openSignInExceptions();
        assertEquals(SignInExceptionsTester.class, exceptions.getClass());
        // typed into its search field, the codes that match are offered; the first is picked
        AutoCompleteTextView search = exceptions.findViewById(R.id.auto_complete_text_view);
        // The field is focused before its text is set, as it would be when a user types.
        search.requestFocus();
        search.setText("account_suspended");
        // the two codes whose names hold it
        for (int i = 0; i < 1200 && search.getAdapter().getCount() != 2; i++) {
            LegacySignedIn.host();
            Thread.sleep(20);
        }
        ResultCode picked = (ResultCode) search.getAdapter().getItem(0);
        // The listener is called directly at position 0, the item kept in picked, with no views
        // passed.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);

        // the app's next start signs in as usual, with a right number and password
        Conf.set("FORCE_FEATURE_TESTER", "false");
        // With the flag cleared, this launch starts on the app's normal first screen instead of
        // the tester.
        Activity getStarted = LegacyScreens.next(LegacyScreens.launch());
        getStarted.findViewById(R.id.login_button).performClick();
        Activity signIn = LegacyScreens.next(getStarted);
        ((TextView) signIn.findViewById(R.id.user_id_field)).setText("5105550000");
        ((TextView) signIn.findViewById(R.id.password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // The expected text is the error string ResultCodePropertyMap gives for the picked code.
        String expected = signIn.getString(ResultCodePropertyMap.getErrorId(picked));
        String shown = "";
        // Polls up to 1800 times, 20 ms apart (about 36 seconds), re-reading the newest dialog's
        // texts each round until they hold the expected error.
        for (int i = 0; i < 1800 && !shown.contains(expected); i++) {
            LegacySignedIn.host();
            Thread.sleep(20);
            if (ShadowDialog.getLatestDialog() != null) shown = LegacyScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains(expected));
    }

    /** The feature tester's second tool, the sign-in exceptions screen, opened from the app's start. */
    private static Activity openSignInExceptions() throws Exception {
        Conf.set("FORCE_FEATURE_TESTER", "true");
        Activity tester = LegacyScreens.next(LegacyScreens.launch());
        // The tools list is the first child of the content view; position 1 is the second tool.
        ListView tools = (ListView) ((ViewGroup) tester.findViewById(android.R.id.content)).getChildAt(0);
        tools.performItemClick(null, 1, 1);
        return LegacyScreens.next(tester);
    }
}
