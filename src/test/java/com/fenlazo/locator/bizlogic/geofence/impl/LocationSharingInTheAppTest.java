package com.fenlazo.locator.bizlogic.geofence.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.avast.android.ui.view.list.RadioButtonRow;
import com.fenlazo.android_location.geofence.GeofenceNotification;
import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.android.receivers.TransitionRecognitionReceiver;
import com.fenlazo.locator.bizlogic.BootJob;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofence.impl.service.GeofenceEventIntentService;
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyMemberAction;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.GeofenceEvent;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.locationstub.GeofencingStandIn;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Location sharing in the started app, on the gateway stand-in: who may see a member's location is
 * set on the gateway; the parent's own phone keeps the family's places as its geofences and reports
 * their crossings, and once booted it hears its activity and location-mode changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class, shadows = LocationSharingInTheAppTest.PlayGeofencing.class,
        instrumentedPackages = "com.google.android.gms.location")
public class LocationSharingInTheAppTest {
    private static GatewayStandIn gateway;
    private final Application app = ApplicationProvider.getApplicationContext();
    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /** Pat signed in, the family's data synced as the app's sign-in does. */
    private static GatewayState.Account signIn() {
        GatewayState.Account parent = RingAppProcess.signIn(gateway);
        // Blocks until the full sync completes, so the family and its members are present before
        // any screen opens.
        SdkProvisions.Companion.get().getOverviewService().syncAllData().blockingAwait();
        return parent;
    }

    @Test
    public void parentsOnlyForAChildIsSetOnTheGateway() throws Exception {
        signIn();
        // Opens the member detail for kid-1, named Sam, with the role label "Child".
        Activity detail = RingAppProcess.open(new SettingsManageFamilyMemberAction(
                new User().setId("kid-1").setName("Sam"), "Child", null));
        RingAppProcess.waitUntil("the member's detail shows", () -> RingAppProcess.texts(detail.getWindow().getDecorView()).contains("Sam"));
        // This opens the location settings; the next wait holds until the saved choice, "all",
        // shows as checked before parents-only is picked.
        detail.findViewById(R.id.manage_family_member_detail_location).performClick();
        RingAppProcess.waitUntil("the saved choice shows", () -> detail.findViewById(R.id.family_member_locsettings_choice_all) != null
                && ((RadioButtonRow) detail.findViewById(R.id.family_member_locsettings_choice_all)).isChecked());
        ((ViewGroup) detail.findViewById(R.id.family_member_locsettings_choice_parents)).getChildAt(0).performClick();
        detail.findViewById(R.id.family_member_locsettings_save).performClick();

        // Sam is the second user of fam-1 on the gateway; the test keeps that map and waits for
        // the setting key to appear in it.
        Map<String, Object> sam = gateway.state.groupUsers.get("fam-1").get(1);
        RingAppProcess.waitUntil("the setting reaches the gateway", () -> sam.containsKey("locationSharingSetting"));
        // The parents-only choice is stored as SHARE_WITH_ADMINS.
        assertEquals("SHARE_WITH_ADMINS", sam.get("locationSharingSetting"));
    }

    /** The family's places, re-registered by the job the app scheduled at its start, as the job library runs it. */
    private void registerPlaces(String... ids) throws InterruptedException {
        // Clearing first makes the wait below compare only what this run registered.
        GeofencingStandIn.INSTANCE.geofences.clear();
        List<Map<String, Object>> places = new ArrayList<>();
        for (String id : ids) places.add(place(id));
        gateway.state.places.put("fam-1", places);
        // Takes the request the app scheduled under the RegisterGeofenceJob tag; iterator().next()
        // throws if none was scheduled.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("RegisterGeofenceJob").iterator().next();
        // Runs the job in this thread and requires SUCCESS.
        assertEquals(Job.Result.SUCCESS, new JobProxy.Common(app, new JobCat("test"), request.getJobId())
                .executeJobRequest(request, request.getTransientExtras()));
        // Set.of throws on duplicate elements, so callers must pass distinct ids.
        RingAppProcess.waitUntil("the places become geofences", () -> GeofencingStandIn.INSTANCE.geofences.keySet().equals(Set.of(ids)));
    }

    @Test
    public void reRegisteringPutsTheFamilysPlacesOnTheDeviceAndTellsTheTransitionService() throws Exception {
        signIn();
        registerPlaces("home", "school");

        // The saved pending intent of each geofence targets GeofenceEventIntentService, and
        // registering also started a service with ACTION_GEOFENCES_CHANGED.
        assertEquals(GeofenceEventIntentService.class.getName(),
                shadowOf(GeofencingStandIn.INSTANCE.geofences.get("home")).getSavedIntent().getComponent().getClassName());
        Intent changed = shadowOf(app).getNextStartedService();
        assertEquals(GeofenceNotification.ACTION_GEOFENCES_CHANGED, changed.getAction());
    }

    @Test
    public void aCrossingOfTheParentsPhoneGoesToTheGatewayAsTheirGeofenceEvent() throws Exception {
        GatewayState.Account parent = signIn();
        registerPlaces("home");
        // what the geofence's pending intent starts: an entry into "home"
        Parcel home = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("home").setCircularRegion(39.8, -89.6, 150)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()).writeToParcel(home, 0);
        // Copies the geofence's saved intent and adds the extras the Play location library reads a
        // geofencing event from: the transition type, the list of marshalled geofence parcels and
        // the triggering location.
        Intent transition = new Intent(shadowOf(GeofencingStandIn.INSTANCE.geofences.get("home")).getSavedIntent())
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", new ArrayList<>(List.of(home.marshall())))
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("fused"));

        // Creates the service and delivers the intent as start id 1.
        Robolectric.buildService(GeofenceEventIntentService.class, transition).create().startCommand(0, 1);

        // Waits for the upload, then checks that the first event for the parent is an entry into
        // "home".
        RingAppProcess.waitUntil("the crossing reaches the gateway", () -> gateway.state.geofenceEvents.containsKey(parent.userId));
        JsonObject sent = gateway.state.geofenceEvents.get(parent.userId).get(0);
        // Direction and place id are joined into one string, so a single assertion shows both.
        assertEquals(GeofenceEvent.DIRECTION_ENTER + " home", sent.get("direction").getAsString() + " "
                + sent.getAsJsonObject("place").get("id").getAsString());
    }

    /** The app's boot job, as the job library runs it once the phone started: it registers the app's receivers. */
    private void boot() {
        // Scheduling the boot job creates the request that the next line fetches and runs by hand.
        new JobRequest.Builder(BootJob.TAG).startNow().build().schedule();
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(BootJob.TAG).iterator().next();
        assertEquals(Job.Result.SUCCESS, new JobProxy.Common(app, new JobCat("test"), request.getJobId())
                .executeJobRequest(request, request.getTransientExtras()));
    }

    @Test
    public void aRecognisedWalkBecomesThePhonesMotionType() throws Exception {
        signIn();
        boot();
        // The broadcast uses the receiver's action, is limited to the app's package, and carries
        // one serialized WALKING enter transition at time 1 under the Play library's extra key.
        Intent report = new Intent("TransitionRecognitionReceiverEvent").setPackage(app.getPackageName());
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(List.of(new ActivityTransitionEvent(
                DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 1L))), report,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");

        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // assertion.
        app.sendBroadcast(report);
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver's companion holds the motion type it last set.
        assertEquals("WALKING", TransitionRecognitionReceiver.Companion.getCurrentMotionType());
    }

    @Test
    public void switchingLocationOffIsTheDevicesLocationState() throws Exception {
        signIn();
        boot();
        // Location is switched off on the LocationManager shadow before the mode-change broadcast
        // that the booted app listens for is sent.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);

        app.sendBroadcast(new Intent(LocationManager.MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Polls the first value of the location state stream until it reports the location service
        // disabled.
        RingAppProcess.waitUntil("the state says location is off", () -> Boolean.FALSE.equals(SdkProvisions.Companion.get()
                .getLocalDeviceLocationStateService().getCurrentLocationStateStream().blockingFirst().getIsLocationServiceEnabled()));
    }

    /**
     * Every place has the same centre and radius; only its id and name differ.
     */
    private static Map<String, Object> place(String id) {
        Map<String, Object> place = new HashMap<>();
        place.put("id", id);
        place.put("name", id);
        place.put("latitude", 39.8);
        place.put("longitude", -89.6);
        place.put("radiusMeters", 150.0);
        return place;
    }

    /** The Play location API hands out the device stand-in's geofencing client. */
    @Implements(LocationServices.class)
    public static class PlayGeofencing {
        /**
         * Replaces LocationServices.getGeofencingClient, so the app's geofences land in
         * GeofencingStandIn; the config instruments the Play location package so this shadow
         * applies.
         */
        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return GeofencingStandIn.INSTANCE;
        }
    }
}
