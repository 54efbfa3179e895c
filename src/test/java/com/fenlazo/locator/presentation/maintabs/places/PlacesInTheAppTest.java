package com.fenlazo.locator.presentation.maintabs.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.locator.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.maintabs.places.navigation.PlacesAction;
import com.fenlazo.locator.presentation.map.AddPlaceIndicator;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.ui.slider.BaseSliderRow;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A child's places in the started app, opened by the action the alerts landing sends: a place is
 * added by searching its address (geocoded by the MapQuest stand-in) and saved on the gateway with
 * the radius its slider shows; a search that finds nothing empties the earlier results (the screen
 * has no message for it); a listed place opens for editing with its address and is saved under its
 * new name, keeping the address, or resized on its slider; in the
 * list's delete mode a place is deleted after its confirmation, and a row's switch sets the child's
 * alerts for that place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VerizonParentRingApplication.class)
public class PlacesInTheAppTest {
    /**
     * Static because JUnit's class-level hooks are static. Every test shares this gateway and its
     * held state, which is why the helpers reset the fam-1 places themselves.
     */
    private static GatewayStandIn gateway;

    @Rule
    public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void newProcess() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /** Opens the address search from the add-place screen with the text typed, and waits for its list. */
    private static Activity search(Activity addPlace, String typed) throws Exception {
        ((EditText) addPlace.findViewById(R.id.edit_text_place_address)).setText(typed);
        // Focusing the filled address field is how the test opens the search. The search screen is
        // started from the intent the add-place screen launched for a result.
        addPlace.findViewById(R.id.edit_text_place_address).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        return RingAppProcess.start(shadowOf(addPlace).peekNextStartedActivityForResult().intent);
    }

    /** Signs in and opens the add-place screen from the places list's add button; it shows the new place's circle. */
    private static Activity addPlace() throws Exception {
        // Clears fam-1's places, so the later wait for a non-empty list can only pass on this
        // test's save.
        RingAppProcess.signIn(gateway);
        gateway.state.places.remove("fam-1");
        Activity places = RingAppProcess.open(new PlacesAction("kid-1", "Sam"));
        places.findViewById(R.id.add_place_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity addPlace = RingAppProcess.start(shadowOf(places).getNextStartedActivity());
        AddPlaceIndicator circle = addPlace.findViewById(R.id.map_add_place_view);
        // Waits until the map indicator has a radius, so the new place's circle is drawn before
        // any field is filled.
        RingAppProcess.waitUntil("the new place's circle", () -> circle.getRadiusMeters() > 0);
        return addPlace;
    }

    @Test
    public void aPlaceAddedByAddressSearchIsSaved() throws Exception {
        Activity addPlace = addPlace();
        ((EditText) addPlace.findViewById(R.id.edit_text_place_name)).setText("School");

        Activity search = search(addPlace, "Main St Springfield");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // This query must give exactly one result, which is then clicked.
        RingAppProcess.waitUntil("found " + RingAppProcess.texts(found), () -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        // Robolectric does not pass results between activities by itself. The search's result
        // intent is therefore delivered by hand, paired with the intent the add-place screen
        // started for a result.
        Intent picked = shadowOf(search).getResultIntent();
        shadowOf(addPlace).receiveResult(shadowOf(addPlace).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // The picked address fills the field as street, city and state joined by commas.
        assertEquals("1 Main St, Springfield, IL",
                ((EditText) addPlace.findViewById(R.id.edit_text_place_address)).getText().toString());

        shadowOf(addPlace).clickMenuItem(R.id.action_save);
        // The wait uses an empty default because fam-1 was removed and has no entry until the save
        // arrives.
        RingAppProcess.waitUntil("saved " + gateway.state.places, () -> !gateway.state.places.getOrDefault("fam-1", List.of()).isEmpty());
        List<Map<String, Object>> saved = gateway.state.places.get("fam-1");
        assertEquals("School", saved.get(0).get("name"));
        // The coordinate is matched as text anywhere in the saved entry, so the test does not
        // depend on the key that holds it.
        assertTrue(saved.toString(), saved.toString().contains("39.8017"));
        assertEquals(100, ((Number) saved.get(0).get("radiusMeters")).intValue()); // the slider's first step, the smallest place
    }

    @Test
    public void anAddressSearchThatFindsNothingEmptiesTheEarlierResults() throws Exception {
        // "Main St" must give two results, so the drop to zero rows is a real change and not a
        // list that was already empty.
        Activity search = search(addPlace(), "Main St");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("found " + RingAppProcess.texts(found), () -> found.getChildCount() == 2);
        SearchView field = searchField(search.getWindow().getDecorView());
        // false sets the query without submitting it. The list is expected to empty from the text
        // change alone.
        field.setQuery("Nowhere Rd", false);
        RingAppProcess.waitUntil("found " + RingAppProcess.texts(found), () -> found.getChildCount() == 0);
    }

    /**
     * Searches depth-first from the given view for the first SearchView and returns null if there
     * is none. The search field is reached from the window's decor view, not by id.
     */
    private static SearchView searchField(android.view.View view) {
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchField(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the places list on the family's place "Home" and, from its row, that place for editing. */
    private static Activity editHome() throws Exception {
        RingAppProcess.signIn(gateway);
        // Map.of and List.of give unmodifiable collections, so they are copied into mutable ones
        // before the gateway holds them.
        Map<String, Object> home = new java.util.HashMap<>(Map.of("id", "p1", "name", "Home", "address", "5 Oak Ave",
                "latitude", 39.7817, "longitude", -89.6501, "radiusMeters", 200));
        gateway.state.places.put("fam-1", new java.util.ArrayList<>(List.of(home)));
        Activity places = RingAppProcess.open(new PlacesAction("kid-1", "Sam"));
        RecyclerView list = places.findViewById(R.id.recycler_view);
        RingAppProcess.waitUntil("places " + RingAppProcess.texts(list), () -> RingAppProcess.texts(list).contains("Home"));
        // Clicks each visible row whose texts include "Home"; the seeded place is the only one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (RingAppProcess.texts(list.getChildAt(i)).contains("Home")) list.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Activity edit = RingAppProcess.start(shadowOf(places).getNextStartedActivity());
        EditText name = edit.findViewById(R.id.edit_text_place_name);
        // The name is awaited before the edit screen is returned, because the screen fills its
        // fields after it starts.
        RingAppProcess.waitUntil("name " + name.getText(), () -> name.getText().toString().equals("Home"));
        return edit;
    }

    @Test
    public void aListedPlaceEditedIsSavedUnderItsNewName() throws Exception {
        Activity edit = editHome();
        assertEquals("5 Oak Ave", ((EditText) edit.findViewById(R.id.edit_text_place_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_text_place_name)).setText("Grandma's");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Waits until the first held place carries the new name.
        RingAppProcess.waitUntil("saved " + gateway.state.places, () -> "Grandma's".equals(gateway.state.places.get("fam-1").get(0).get("name")));
        // The same id and address show that the edit updated the existing place rather than adding
        // a new one.
        assertEquals("p1", gateway.state.places.get("fam-1").get(0).get("id"));
        assertEquals("5 Oak Ave", gateway.state.places.get("fam-1").get(0).get("address"));
    }

    @Test
    public void aPlaceResizedToTheSlidersEndIsSavedWithTheLargerRadius() throws Exception {
        Activity edit = editHome();
        BaseSliderRow size = edit.findViewById(R.id.seek_geofence_size);
        // Moves the slider to its last step. Only a radius above the seeded 200 is required, not
        // any particular value.
        size.setProgress(size.getMax());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        RingAppProcess.waitUntil("saved " + gateway.state.places,
                () -> ((Number) gateway.state.places.get("fam-1").get(0).get("radiusMeters")).doubleValue() > 200);
    }

    /** The places list on the family's places "Home" and "School", Sam's alerts off for both. */
    private static RecyclerView listHomeAndSchool() throws Exception {
        RingAppProcess.signIn(gateway);
        // Both places sit at the same point with a 200 meter radius. Each holds kid-1 settings
        // with push on and both alerts off, so turning them on is a change the gateway can show.
        List<Map<String, Object>> held = new java.util.ArrayList<>();
        for (String name : List.of("Home", "School")) {
            held.add(new java.util.HashMap<>(Map.of("id", name.toLowerCase(), "name", name, "latitude", 39.78,
                    "longitude", -89.65, "radiusMeters", 200, "settings", List.of(Map.of("userId", "kid-1", "push", true,
                            "notifyOnEnter", false, "notifyOnExit", false)))));
        }
        gateway.state.places.put("fam-1", held);
        Activity places = RingAppProcess.open(new PlacesAction("kid-1", "Sam"));
        RecyclerView list = places.findViewById(R.id.recycler_view);
        // Waits until both names appear in the list's texts.
        RingAppProcess.waitUntil("places " + RingAppProcess.texts(list), () -> RingAppProcess.texts(list).containsAll(List.of("Home", "School")));
        return list;
    }

    /** The list's row showing the place's name. */
    public static android.view.View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (RingAppProcess.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + RingAppProcess.texts(list));
    }

    @Test
    public void aPlaceDeletedInTheListsDeleteModeIsGoneFromTheGateway() throws Exception {
        // Delete mode is used with this client flag set. The finally block sets it back to false,
        // so later tests do not inherit it.
        ClientFlags.get().placesEditEnabled = true;
        try {
            RecyclerView list = listHomeAndSchool();
            Activity places = (Activity) list.getContext();
            // The edit menu item puts the list into its delete mode.
            shadowOf(places).clickMenuItem(R.id.action_edit);
            shadowOf(Looper.getMainLooper()).idle();
            rowOf(list, "School").findViewById(R.id.place_delete_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirms the deletion in the dialog that the delete button opened.
            RingAppProcess.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // One held place remains and its id is home, so only School was removed.
            RingAppProcess.waitUntil("held " + gateway.state.places, () -> gateway.state.places.get("fam-1").size() == 1);
            assertEquals("home", gateway.state.places.get("fam-1").get(0).get("id"));
        } finally {
            ClientFlags.get().placesEditEnabled = false;
        }
    }

    @Test
    public void aRowsSwitchSetsTheChildsAlertsForThePlace() throws Exception {
        RecyclerView list = listHomeAndSchool();
        ((CompoundButton) rowOf(list, "Home").findViewById(R.id.place_alerts_switch)).performClick();
        // The switch on Home's row must turn on kid-1's arrival and departure alerts. The settings
        // are matched in their map text form, key=value.
        RingAppProcess.waitUntil("held " + gateway.state.places, () -> {
            String settings = String.valueOf(gateway.state.places.get("fam-1").get(0).get("settings"));
            return settings.contains("kid-1") && settings.contains("notifyOnEnter=true") && settings.contains("notifyOnExit=true");
        });
        // The first held place is still Home, so the settings checked above belong to Home.
        assertEquals("Home", gateway.state.places.get("fam-1").get(0).get("name"));
    }
}
