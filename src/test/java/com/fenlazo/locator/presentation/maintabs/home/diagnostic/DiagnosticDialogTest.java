/*
 * Builds a diagnostic dialog for a member whose last position is 30 hours old while every flag in
 * the location state passes, then shows such a dialog twice. The test checks that the first
 * showing has the heartbeat-lost title. It also checks that the first-shown time stored under the
 * member's id is written then and left unchanged by the second showing. The application context is
 * set before any dialog is built, and each dialog comes from a helper whose positive click does
 * nothing.
 */
package com.fenlazo.locator.presentation.maintabs.home.diagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.location.impl.HeartbeatLossDialogFirstAppearancePreference;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member's location diagnostics: a device that still shares but stopped reporting a day ago
 * gets the heartbeat-lost dialog, and the time it was first shown is kept for the member.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticDialogTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * All three state flags are true, so the age of the member's position is the only thing wrong.
     * The wrapper gives the dialog a Material theme that descends from AppCompat, which AppCompat
     * dialogs require. The positive click is overridden to do nothing.
     */
    private DiagnosticDialog dialogFor(Activity activity, FamilyMemberViewModel member) {
        LocationStateEvent state = new LocationStateEvent().setIsAppAuthorized(true).setIsUserSharingLocation(true)
                .setIsLocationServiceEnabled(true);
        return new DiagnosticDialog(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light),
                member, state, true) {
            @Override
            public void onPositiveClick() {
            }
        };
    }

    @Test
    public void silentDeviceGetsTheHeartbeatLostDialogOnceRecorded() {
        FenlaZoApplication.setAppContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyMemberViewModel member = new FamilyMemberViewModel(new Group().setId("g1"), new User().setId("kid-1").setName("Sam"));
        // 30 * 3600_000L is 30 hours in milliseconds, so the position is older than a day.
        member.setPosition(new LocationEvent().setLat(1).setLon(2).setLocationObservedTime(new Date(System.currentTimeMillis() - 30 * 3600_000L)));

        dialogFor(activity, member).showDialog();
        // Idling the main looper runs the posted work, so the dialog is showing before the
        // latest-dialog lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = shown.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("This device has not reported for a while", title.getText().toString());
        // The default of -1 is returned when nothing is stored under the member's id, so a
        // positive value means the first showing recorded a time.
        long firstShown = HeartbeatLossDialogFirstAppearancePreference.getSharedPreferences().getLong("kid-1", -1L);
        assertTrue(firstShown > 0);

        // A second dialog for the same member must leave the stored value as it was. The value is
        // read straight after showDialog returns, with no idling in between.
        dialogFor(activity, member).showDialog();
        assertEquals(firstShown, HeartbeatLossDialogFirstAppearancePreference.getSharedPreferences().getLong("kid-1", -1L));
    }
}
