/*
 * Runs the whole application in-process against one GatewayStandIn for the class and walks the
 * contacts screens for member kid-1 of family fam-1, reached by clicking the dashboard's contacts
 * card. Each test seeds or removes gateway state first, then opens the screens through helpers
 * that build on each other. samsContacts signs in and lands on contacts, samsRankings adds the
 * rankings row click, and grandmasTrustStates opens the first ranked contact's trust-state
 * choices. samsRankingsWithNoneSynced first prepares a readable phone contact and a paired device
 * with nothing synced. Assertions poll the gateway's state maps and the texts on screen.
 */
package com.fenlazo.cni.verizon.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.locator.app.RingAppProcess;
import com.fenlazo.locator.app.VerizonParentRingApplication;
import com.fenlazo.locator.presentation.dashboard.controls.DashboardControlsInTheAppTest;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sam's contacts in the started app, from the dashboard's contacts card: the trusted and blocked
 * lists, adding a number and removing it, the rankings, a contact's detail (rename, trust state) and the contact sync.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = VerizonParentRingApplication.class)
public class ContactsInTheAppTest {
    /**
     * Shared by every test, so state one test leaves in it is seen by later ones unless removed,
     * as the finally block near the end does for contactSync.
     */
    private static GatewayStandIn gateway;
    @Rule public final RingAppProcess process = new RingAppProcess();

    @BeforeClass
    public static void start() throws Exception {
        gateway = RingAppProcess.startGateway();
    }

    @AfterClass
    public static void end() {
        RingAppProcess.stopGateway(gateway);
    }

    /** Signed in, Sam's contacts landing as the dashboard's contacts card opens it. */
    private static Activity samsContacts() throws Exception {
        // The dashboard comes from the dashboard controls test's helper, which runs against this
        // signed-in gateway.
        RingAppProcess.signIn(gateway);
        Activity dashboard = DashboardControlsInTheAppTest.samsDashboard();
        dashboard.findViewById(com.fenlazo.locator.R.id.contacts_control_container)
                .findViewById(com.fenlazo.locator.R.id.root).performClick();
        // A one-element array lets the lambda keep the first started intent across polls; once it
        // is set, || short-circuits so later polls do not consume another intent.
        Intent[] next = new Intent[1];
        RingAppProcess.waitUntil("the card opens a screen", () -> next[0] != null
                || (next[0] = shadowOf(dashboard.getApplication()).getNextStartedActivity()) != null);
        // The contacts activity is started from the captured intent, not by the dashboard itself.
        Activity contacts = RingAppProcess.start(next[0]);
        RingAppProcess.waitUntil("Sam's contacts", () -> shows(contacts, "Sam's contacts"));
        return contacts;
    }

    /**
     * Idles the main looper before reading texts, so each poll also lets posted work run.
     */
    private static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return RingAppProcess.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a usage-controls contact with an id derived from its number; for example, 5557654321
     * gives "u-5557654321".
     */
    private static JsonObject usageContact(String name, String mdn, String state) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", "u-" + mdn);
        contact.addProperty("name", name);
        contact.addProperty("mdn", mdn);
        contact.addProperty("state", state);
        return contact;
    }

    @Test
    public void trustedAndBlockedListsShowSamsContactsFromTheGateway() throws Exception {
        // Seeds one TRUSTED and one BLOCKED contact under the fam-1/kid-1 key before the screens
        // load them.
        gateway.state.usageControlsContacts.put("fam-1/kid-1", new ArrayList<>(List.of(
                usageContact("Coach", "5557654321", "TRUSTED"), usageContact("Spammer", "5550001111", "BLOCKED"))));
        Activity contacts = samsContacts();

        // Each list is opened in turn from the landing, and each must show its own contact and not
        // the other's.
        click(contacts, R.id.trusted_contacts_item);
        RingAppProcess.waitUntil("the trusted list shows Coach", () -> shows(contacts, "Coach"));
        assertFalse(shows(contacts, "Spammer"));
        // Back returns to the landing; "Blocked numbers" shows it is on screen again before the
        // blocked item is clicked.
        contacts.onBackPressed();
        RingAppProcess.waitUntil("the landing again", () -> shows(contacts, "Blocked numbers"));
        click(contacts, R.id.block_contacts_item);
        RingAppProcess.waitUntil("the blocked list shows Spammer", () -> shows(contacts, "Spammer"));
        assertFalse(shows(contacts, "Coach"));
    }

    @Test
    public void addingANumberTrustsItAtTheGatewayAndAnInvalidOneGetsTheAppsMessage() throws Exception {
        Activity contacts = samsContacts();
        click(contacts, R.id.trusted_contacts_item);
        RingAppProcess.waitUntil("the trusted list", () -> contacts.findViewById(R.id.usage_contacts_button) != null);
        click(contacts, R.id.usage_contacts_button);
        RingAppProcess.waitUntil("the add screen", () -> contacts.findViewById(R.id.contacts_add_edit_text) != null);
        TextView number = contacts.findViewById(R.id.contacts_add_edit_text);
        // Screen.show returns the add screen's texts in order, here exactly the hint and the
        // button.
        assertEquals(List.of("Enter the number to trust", "Save"), com.fenlazo.start.Screen.show(contacts, "ring-add-contact"));

        // An empty number keeps Save disabled.
        number.setText("");
        assertFalse(contacts.findViewById(R.id.contacts_add_button).isEnabled());
        number.setText("555123456789012345");
        assertEquals("Enter at most 18 characters.",
                String.valueOf(((TextInputLayout) contacts.findViewById(R.id.contacts_add_input_layout)).getError()));
        assertFalse(contacts.findViewById(R.id.contacts_add_button).isEnabled());

        // A ten-digit number is accepted, and Save sends it.
        number.setText("5559876543");
        click(contacts, R.id.contacts_add_button);
        RingAppProcess.waitUntil("the gateway trusts the number", () -> {
            synchronized (gateway.state) {
                // getOrDefault with an empty list keeps the poll false rather than failing until
                // the key exists.
                return gateway.state.usageControlsContacts.getOrDefault("fam-1/kid-1", List.of()).stream()
                        .anyMatch(c -> "5559876543".equals(c.get("mdn").getAsString()) && "TRUSTED".equals(c.get("state").getAsString()));
            }
        });

        RingAppProcess.waitUntil("the trusted list shows it", () -> shows(contacts, "5559876543"));
        List<android.view.View> rows = new ArrayList<>();
        // Finds the views whose text is the new number; the row clicked is the parent of the first
        // match.
        contacts.getWindow().getDecorView().findViewsWithText((ArrayList<android.view.View>) rows, "5559876543",
                android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) rows.get(0).getParent()).performClick();
        // Clicking the row brings up the remove prompt, whose positive button confirms.
        RingAppProcess.waitUntil("the remove prompt", () -> RingAppProcess.alert() != null && RingAppProcess.alert().isShowing());
        assertTrue(com.fenlazo.start.Screen.show(RingAppProcess.alert(), "ring-remove-contact").contains("Remove"));
        RingAppProcess.alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        RingAppProcess.waitUntil("the number leaves the gateway and the list", () -> {
            synchronized (gateway.state) {
                // A plain get suffices here because the add above has already created the
                // fam-1/kid-1 list.
                return gateway.state.usageControlsContacts.get("fam-1/kid-1").stream()
                        .noneMatch(c -> "5559876543".equals(c.get("mdn").getAsString())) && !shows(contacts, "5559876543");
            }
        });
    }

    /**
     * Builds a synced contact with a single phone number and a REGULAR trust state.
     */
    private static JsonObject contact(String id, String name, String number) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id);
        contact.addProperty("name", name);
        contact.add("phoneNumbers", GatewayStandIn.GSON.toJsonTree(List.of(number)));
        JsonObject trust = new JsonObject();
        trust.addProperty("type", "REGULAR");
        contact.add("trustState", trust);
        return contact;
    }

    /** Sam's contact rankings, from the landing's rankings row. */
    private static Activity samsRankings() throws Exception {
        Activity contacts = samsContacts();
        // Waits until the rankings row is shown, not merely present, before clicking it.
        RingAppProcess.waitUntil("the rankings row", () -> contacts.findViewById(R.id.contact_rankings_item).isShown());
        click(contacts, R.id.contact_rankings_item);
        return contacts;
    }

    @Test
    public void rankingsListSamsContactsInTheGatewaysOrder() throws Exception {
        // Two contacts in list order; the rankings must number them 1 and 2 in that same order.
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(List.of(
                contact("c1", "Grandma", "5551234567"), contact("c2", "Coach", "5557654321"))));
        Activity contacts = samsRankings();
        RingAppProcess.waitUntil("Coach ranked second", () -> {
            List<String> texts = RingAppProcess.texts(contacts.getWindow().getDecorView());
            // indexOfSubList finds the rank and the name as adjacent texts, so "1" must come right
            // before Grandma and "2" right before Coach.
            return java.util.Collections.indexOfSubList(texts, List.of("1", "Grandma")) >= 0
                    && java.util.Collections.indexOfSubList(texts, List.of("2", "Coach")) >= 0;
        });
    }

    /** Sam's rankings, then Grandma's detail and its trust states. */
    private static Activity grandmasTrustStates() throws Exception {
        Activity contacts = samsRankings();
        RingAppProcess.waitUntil("Grandma ranked", () -> shows(contacts, "Grandma"));
        List<android.view.View> found = new ArrayList<>();
        contacts.getWindow().getDecorView().findViewsWithText((ArrayList<android.view.View>) found, "Grandma",
                android.view.View.FIND_VIEWS_WITH_TEXT);
        // Climbs from the matched text view to the first ancestor with a click listener, the row
        // that opens the detail.
        android.view.View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        // The detail counts as open when the trust-state item exists and the name is still shown.
        RingAppProcess.waitUntil("Grandma's detail", () -> contacts.findViewById(R.id.contact_trust_state) != null
                && shows(contacts, "Grandma"));

        click(contacts, R.id.contact_trust_state);
        RingAppProcess.waitUntil("the trust states", () -> contacts.findViewById(R.id.trust_state_option_watchlist) != null);
        return contacts;
    }

    @Test
    public void aRankedContactsDetailRenamesItAndPutsItOnTheWatchList() throws Exception {
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(List.of(contact("c1", "Grandma", "5551234567"))));
        Activity contacts = grandmasTrustStates();
        // The trust-state screen's texts in order: both options, the watch-list explanation, then
        // the two buttons.
        assertEquals(List.of("No alerts", "Watch list", "Get an alert when Sam calls or texts this contact.", "Cancel", "Save"),
                com.fenlazo.start.Screen.show(contacts, "ring-trust-state"));
        ((com.avast.android.ui.view.list.RadioButtonRowGroup) contacts.findViewById(R.id.rows_radio_row))
                .check(R.id.trust_state_option_watchlist);
        click(contacts, R.id.save_button);
        // The result is read back from the first stored contact's trustState.type.
        RingAppProcess.waitUntil("the gateway watches Grandma", () -> "WATCHLIST".equals(gateway.state.contacts
                .get("fam-1/kid-1").get(0).getAsJsonObject("trustState").get("type").getAsString()));

        RingAppProcess.waitUntil("back on the detail", () -> shows(contacts, "Watch list"));
        // Renaming is reached through the detail's edit_name menu item, and the new name is
        // checked on the same stored contact.
        shadowOf(contacts).clickMenuItem(R.id.edit_name);
        RingAppProcess.waitUntil("the name to edit", () -> contacts.findViewById(R.id.contact_name_input) != null);
        ((TextView) contacts.findViewById(R.id.contact_name_input)).setText("Nana");
        click(contacts, R.id.save_button);
        RingAppProcess.waitUntil("the gateway calls her Nana", () -> "Nana".equals(
                gateway.state.contacts.get("fam-1/kid-1").get(0).get("name").getAsString()));
    }

    @Test
    public void aContactWithNoTrustStateGoesOnTheWatchList() throws Exception {
        // Starts from the same contact and drops its trust state, so the save must create the
        // trustState object at the gateway.
        JsonObject grandma = contact("c1", "Grandma", "5551234567");
        grandma.remove("trustState"); // as a contact synced from the phone
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(List.of(grandma)));
        Activity contacts = grandmasTrustStates();
        ((com.avast.android.ui.view.list.RadioButtonRowGroup) contacts.findViewById(R.id.rows_radio_row))
                .check(R.id.trust_state_option_watchlist);
        click(contacts, R.id.save_button);
        // has("trustState") is checked first, so the poll reads false instead of dereferencing a
        // missing member.
        RingAppProcess.waitUntil("the gateway watches Grandma", () -> gateway.state.contacts.get("fam-1/kid-1").get(0)
                .has("trustState") && "WATCHLIST".equals(gateway.state.contacts.get("fam-1/kid-1").get(0)
                .getAsJsonObject("trustState").get("type").getAsString()));
        RingAppProcess.waitUntil("back on the detail", () -> shows(contacts, "Watch list"));
    }

    /** This phone's contacts readable (Aunt May), Sam's phone paired, none of his contacts synced: his rankings. */
    private static Activity samsRankingsWithNoneSynced() throws Exception {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // With READ_CONTACTS granted and a cursor set for Phone.CONTENT_URI, a read of this
        // phone's contacts sees one row with id 7; data1 is the column Phone.NUMBER names.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.fakes.RoboCursor phone = new org.robolectric.fakes.RoboCursor();
        phone.setColumnNames(List.of("contact_id", "display_name", "data1"));
        phone.setResults(new Object[][]{{"7", "Aunt May", "5551230000"}});
        shadowOf(app.getContentResolver()).setCursor(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
        RingAppProcess.signIn(gateway);
        gateway.state.contacts.remove("fam-1/kid-1"); // none synced yet
        // One profile for kid-1 with a single device, so the child counts as paired.
        gateway.state.groupFolders.put("fam-1", new ArrayList<>(List.of(new java.util.HashMap<>(java.util.Map.of("id", "f1",
                "displayName", "Sam", "userId", "kid-1", "paused", false, "devices", List.of(java.util.Map.of("id", "d1", "name", "Sam's phone")))))));
        // Both calls block until done, so the group and folders are loaded before the rankings
        // screen asks for them.
        com.fenlazo.locator.bizlogic.SdkProvisions.Companion.get().getCurrentGroupAndUserService().getCurrentGroup().blockingGet();
        com.fenlazo.locator.bizlogic.SdkProvisions.Companion.get().getFolderService().refreshFolders().blockingGet(); // the app's profiles
        return samsRankings();
    }

    @Test
    public void emptyRankingsSyncThePhonesContactsAndAskSamsPermissionToSyncHis() throws Exception {
        Activity contacts = samsRankingsWithNoneSynced();
        // Empty rankings open the sync view, after which this phone's contacts are expected at the
        // gateway under the child's key.
        RingAppProcess.waitUntil("the sync screen opens", () -> RingAppProcess.top(contacts) instanceof com.fenlazo.parent.contacts.sync.ParentContactSyncView);
        RingAppProcess.waitUntil("the phone's contacts reach the gateway as Sam's", () -> gateway.state.contacts
                .getOrDefault("fam-1/kid-1", List.of()).stream().anyMatch(c -> "Aunt May".equals(c.get("name").getAsString())));
        RingAppProcess.waitUntil("Sam's permission is asked", () -> RingAppProcess.alert() != null
                && RingAppProcess.alert().isShowing());
        // Confirming the permission prompt is what turns syncEnabled on for the child at the
        // gateway.
        RingAppProcess.alert()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        RingAppProcess.waitUntil("Sam's sync is on at the gateway", () -> gateway.state.contactSync.containsKey("fam-1/kid-1")
                && gateway.state.contactSync.get("fam-1/kid-1").get("syncEnabled").getAsBoolean());
        // A last idle lets the result dialog show before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.fenlazo.start.Screen.show(contacts, "ring-contact-sync-started").contains("OK"));
    }

    @Test
    public void aPhoneThatNeedsTheNewerAppGetsTheUpdatePromptWhoseRemindOpensSamsCompanionScreen() throws Exception {
        // Seeds an UPGRADE_NEEDED sync status for the child before the screens load it, which
        // should bring up the update prompt.
        gateway.state.contactSync.put("fam-1/kid-1", com.google.gson.JsonParser.parseString("{\"status\":\"UPGRADE_NEEDED\"}").getAsJsonObject());
        try {
            Activity contacts = samsRankingsWithNoneSynced();
            RingAppProcess.waitUntil("the update prompt", () -> RingAppProcess.alert() != null && RingAppProcess.alert().isShowing()
                    && RingAppProcess.texts(RingAppProcess.alert().getWindow().getDecorView()).contains("Update needed on Sam's phone"));
            RingAppProcess.alert().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            RingAppProcess.waitUntil("Sam's companion screen", () -> RingAppProcess.top(contacts)
                    instanceof com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView);
        } finally {
            // Removed in finally because the gateway is shared by the class and the seeded status
            // would otherwise reach the other tests' sync.
            gateway.state.contactSync.remove("fam-1/kid-1");
        }
    }
}
