/*
 * Checks that error reports reach the server through SendErrorService, and that a launch on a
 * French-locale phone shows the foreign-language warning. The first two tests queue a message or
 * an exception and start the send. Each then polls MockFinderConnectionV4.sentErrors, which
 * FinderApi.getConnection is expected to return, and checks that exactly one report went out with
 * the expected fields. Each also checks that its DataStore list of pending reports is empty
 * afterwards. The third test starts Navigator as the launcher activity with fr-rFR qualifiers and
 * reads the texts of the latest dialog.
 */
package com.fenlazo.finder.cni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenlazo.finder.android.common.MockFinderConnectionV4;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's error reports (sent to the server by SendErrorService) and its warning on a non-English phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class)
public class ErrorReportTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void anErrorReportIsSentAndThenDropped() throws Exception {
        LegacySignedIn.signIn();
        // The report is expected to be stored until SendErrorService sends it; the checks at the
        // end confirm the stored list is emptied.
        CNIExceptionReporter.reportMessage("can't update trust state, null contact");
        LegacySignedIn.host();

        // the service sends on its own worker thread
        MockFinderConnectionV4 server = (MockFinderConnectionV4) FinderApi.getConnection();
        // Waits up to 600 × 20 ms = 12 s for the first report to arrive.
        for (int i = 0; i < 600 && server.sentErrors.isEmpty(); i++) Thread.sleep(20);
        // A short extra wait, so a duplicate send would show up and fail the size check below.
        Thread.sleep(100);
        assertEquals(1, server.sentErrors.size());
        assertEquals("can't update trust state, null contact", server.sentErrors.get(0).get("message"));
        // "ERROR CASE" is the type that a message report, as opposed to an exception, is sent
        // with.
        assertEquals("ERROR CASE", server.sentErrors.get(0).get("type_"));
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        assertTrue(store.getList(DataStore.getErrorCasesPrefsName()).isEmpty());
    }

    @Test
    public void aSwallowedExceptionIsSentWithItsStackTrace() throws Exception {
        MockFinderConnectionV4 server = (MockFinderConnectionV4) FinderApi.getConnection();
        // The connection may still hold reports from an earlier test, so the list is emptied
        // before this report is queued.
        server.sentErrors.clear();
        SendErrorService.reportException(new IllegalStateException("no contact"));
        // Queuing alone does not send; the service has to be started.
        SendErrorService.start(RuntimeEnvironment.getApplication());
        LegacySignedIn.host();

        for (int i = 0; i < 600 && server.sentErrors.isEmpty(); i++) Thread.sleep(20);
        Thread.sleep(100);
        // The list is the failure message, so an unexpected extra report shows what was sent.
        assertEquals(server.sentErrors.toString(), 1, server.sentErrors.size());
        String sent = String.valueOf(server.sentErrors.get(0).get("stacktrace_"));
        // The stack trace is expected to begin with the exception's class and message in
        // Throwable's usual form.
        assertTrue(sent, sent.contains("java.lang.IllegalStateException: no contact"));
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        assertTrue(store.getList(DataStore.getExceptionsPrefsName()).isEmpty());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void aFrenchPhoneIsWarnedAtLaunch() throws Exception {
        // Started as the launcher activity, the way the phone opens the app.
        Robolectric.buildActivity(Navigator.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Runs the main looper's queued work, so the warning dialog has been shown before its
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = DialogRows.texts();
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(R.string.foreign_language_error_message)));
    }
}
