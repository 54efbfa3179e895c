/*
 * Feeds GeofenceTransitionsJobIntentService.onHandleWork with intents carrying the geofencing
 * library's extras, then checks the log lines under the tag GeofenceTransitionsIS. An enter
 * transition naming two fences must log their request ids joined by a comma. An intent that
 * carries only an error code must log the text for that code. The service is created through
 * Robolectric, but work goes straight to onHandleWork, outside the JobIntentService queue.
 */
package com.pelvatix.familybase.locations.geoFencingAlert.alertReceiver;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** Place alerts: the transitions that the geofencing service hands to the JobIntentService. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsJobIntentServiceTest {

    /**
     * Compares whole messages, so the check fails if the text gains any prefix or suffix.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.equals(msg)) return true;
        return false;
    }

    @Test
    public void enteringGeofencesAreLoggedByName() {
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String id : new String[] {"home", "school"}) {
            // Only the request id shows in the log; region, expiry and transition type are set
            // because Geofence.Builder refuses to build without them.
            Geofence fence = new Geofence.Builder().setRequestId(id).setCircularRegion(40.0, -75.0, 165f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            // The list extra holds each fence as marshalled parcel bytes, not as an object.
            fences.add(parcel.marshall());
            // Recycled only after marshall has copied the bytes out.
            parcel.recycle();
        }
        // The order of the fences in the list gives the order of the names in the expected
        // message, home then school.
        Intent intent = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);

        Robolectric.buildService(GeofenceTransitionsJobIntentService.class).create().get().onHandleWork(intent);

        assertTrue(logged("GeofenceTransitionsIS", "Entered: home, school"));
    }

    @Test
    public void failedEventLogsTheErrorMessage() {
        // With only the error code set, the event reads as failed; GEOFENCE_NOT_AVAILABLE leads to
        // the message checked below.
        Intent intent = new Intent().putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);

        Robolectric.buildService(GeofenceTransitionsJobIntentService.class).create().get().onHandleWork(intent);

        assertTrue(logged("GeofenceTransitionsIS", "Geofence service is not available now"));
    }
}
