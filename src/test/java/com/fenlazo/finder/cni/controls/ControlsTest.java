/*
 * Drives the Controls screens for a signed-in child on the app's mock connection, as a user would:
 * sign in, open a page, click, then check the texts, the contacts' trust states and the toasts.
 * After each click, LegacySignedIn.host() runs the main looper and any services the app started,
 * so the assertions see the finished work. setUp and tearDown make each test start and end as one
 * process of the app. Screen.show returns the texts of the screen it is given, and the tests
 * assert on them. One test uses no screen at all and checks ContactComparator directly.
 */
package com.fenlazo.finder.cni.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.controls.states.SelectBlockAllowActivity;
import com.fenlazo.finder.android.common.model.ContactBase;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.comparators.ContactComparator;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;
import com.fenlazo.widget.RootLayout;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The controls screens (side menu: Controls) for a child, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ControlsTest {
    @Before
    public void setUp() throws Exception {
        // This must run before signIn, which waits for the child fetch. It resets the per-process
        // statics and registers ChildStateController's fetch receiver on this test's application.
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        // This clears the session, the child profiles, the mock lines and the crash reporter.
        // Without it, the next test's CNIApplication would find a crash reporter already set.
        LegacySignedIn.end();
    }

    @Test
    public void theControlsWebPageOpensTheConfiguredUrlForTheAccount() throws Exception {
        // The returned id is that of the first sorted child, with the mock's children activated.
        long child = LegacySignedIn.signIn();
        // this build's carrier (Verizon) has its controls on the carrier's web page
        ControlsWebviewActivity controls = LegacySignedIn.open(ControlsWebviewActivity.class, child, MenuItemType.ITEM_TYPE.CONTROLS);
        // The activity's posted work has to run before the WebView's last loaded URL is read.
        LegacySignedIn.host();
        Screen.show(controls, "legacy-controls-webview");

        WebView web = controls.findViewById(R.id.wvContents);
        String mdn = FinderApi.getConnection().getLocalAccountData().getAccountMdn();
        // The account's number is appended straight to the configured base URL, with no separator.
        assertEquals(Conf.getString("MVM_CONTROLS_URL") + mdn, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theTabsSwitchThePagesAndTheAboutPageDescribesThem() throws Exception {
        long child = LegacySignedIn.signIn();
        ControlsActivity controls = Hub.open(child);
        List<String> texts = Screen.show(controls, "legacy-controls");
        assertTrue(texts.toString(), texts.contains(controls.getString(R.string.controls_tab_locks)));

        // A tab's position in this array is the page index it must select: blocked 0, limits 1,
        // locks 2, allowed 3. The loop checks each tab once, from allowed back to blocked.
        int[] tabs = {R.id.blocked, R.id.limits, R.id.locks, R.id.allowed};
        for (int i = tabs.length - 1; i >= 0; i--) {
            controls.findViewById(tabs[i]).performClick();
            LegacySignedIn.host();
            assertEquals(Integer.valueOf(i), controls.getPageIndex());
            assertTrue(controls.findViewById(tabs[i]).isSelected());
        }

        // the blocked page's footer: about blocked numbers
        controls.adapter.getItem(0).getView().findViewById(R.id.go_to_about).performClick();
        AboutControlsActivity about = Hub.next(controls, AboutControlsActivity.class);
        texts = Screen.show(about, "legacy-about-controls");
        // its three parts; the body's %s is the most numbers that can be blocked (30)
        assertTrue(texts.toString(), texts.containsAll(List.of("What blocking does", "You can block up to 30 numbers.", "Unblocking a number")));
    }

    /** The phone's address book, with one person in it. */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only Phone.CONTENT_URI gets a row, and any other URI gets an empty cursor with the asked
         * columns. The row's three values fill the projection in order, so MatrixCursor.addRow
         * throws if the caller asks for a different number of columns.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor people = new MatrixCursor(columns);
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) people.addRow(new Object[]{9001L, "Cal Cho", "4155550103"});
            return people;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes change nothing: insert returns null and delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void onTheChildsOwnPhoneThePastBlocksListEveryUnblockedNumber() throws Exception {
        long child = LegacySignedIn.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // this phone is the child's, and lets the app read its calls, texts and address book
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CONTACTS);
        ChildProfile profile = ChildStateController.getChildProfile(app, child);
        // The app takes this phone as the child's because its own number equals the child
        // profile's MDN.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(profile.getMdn());
        // This registers AddressBook under the contacts authority, so the app's queries for
        // contact phone numbers reach it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ControlsActivity controls = Hub.open(child);
        // two numbers the parent unblocked lately
        Map<Long, ChildContact> unblocked = new HashMap<>();
        for (String[] who : new String[][]{{"Ann Lee", "4155550101"}, {"Bob Ray", "4155550102"}}) {
            ChildContact contact = new ChildContact(who[0], who[1]);
            // Both dates are now, so each contact counts as lately unblocked.
            contact.setDateUnblocked(new Date());
            unblocked.put(contact.getId(), contact);
        }
        profile.mergeContacts(unblocked);

        // Each page is given as its tab id and page index, matching the tab order above.
        Hub.page(controls, R.id.blocked, 0).findViewById(R.id.block_allow_button).performClick();
        SelectBlockAllowActivity select = Hub.next(controls, SelectBlockAllowActivity.class);
        LegacySignedIn.host();
        select.pastBlocksTab.performClick();
        LegacySignedIn.host();
        Screen.show(select, "legacy-select-block-past");
        // the list's rows, each as it is drawn
        RecyclerView.Adapter rows = select.recyclerView.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(select.recyclerView, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        }
        assertTrue(names.toString(), names.containsAll(List.of("Ann Lee", "Bob Ray")));
    }

    @Test
    public void sortingByUnblockDatePutsAContactWithoutOneLast() throws Exception {
        ChildContact unblocked = new ChildContact("Ann Lee", "4155550101");
        unblocked.setDateUnblocked(new Date());
        // Bob Ray has no unblock date and comes first in the list.
        List<ChildContact> contacts = new ArrayList<>(List.of(new ChildContact("Bob Ray", "4155550102"), unblocked));
        // Sorting must move Ann Lee, who has a date, ahead of him.
        contacts.sort(new ContactComparator(3));
        assertEquals("Ann Lee", contacts.get(0).getName());
    }

    @Test
    public void aNumberTypedOnTheBlockedOrAllowedPageIsListedAndRemoved() throws Exception {
        long child = LegacySignedIn.signIn();
        ControlsActivity controls = Hub.open(child);
        // the first screen after the start slides the side menu open; the user closes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (RootLayout.isMenuOpen()) controls.titleBar.getLeftImage().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each pair is a tab id and its page index, and index 0 (blocked) means the typed number
        // gets blocked rather than allowed.
        int[][] pages = {{R.id.blocked, 0}, {R.id.allowed, 3}};
        for (int[] page : pages) {
            boolean blocking = page[1] == 0;
            Hub.page(controls, page[0], page[1]).findViewById(R.id.block_allow_button).performClick();
            SelectBlockAllowActivity select = Hub.next(controls, SelectBlockAllowActivity.class);

            ((TextView) select.findViewById(R.id.enter_number_text_box)).setText("4155550199");
            ListView found = select.findViewById(R.id.search_activity_list);
            // The first row of the search list is built directly, since the list may not have laid
            // it out yet, and is then clicked as a tap would be.
            View row = found.getAdapter().getView(0, null, found);
            found.performItemClick(row, 0, 0);
            LegacySignedIn.host();

            // Picking the number ends the select screen.
            assertTrue(select.isFinishing());
            ContactBase added = null;
            for (ContactBase contact : FinderApi.getConnection().getContacts(child)) {
                // Contacts are matched on digits alone, whatever formatting numbersToString adds.
                // If none matches, added stays null and the next assertion throws
                // NullPointerException.
                if (contact.numbersToString().replaceAll("\\D", "").contains("4155550199")) added = contact;
            }
            assertEquals(blocking ? TrustState.BLOCKED : TrustState.WHITELIST, added.getTrustState());

            // back on the page, the number is listed; its remove button and OK take it off again
            shadowOf(controls).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            LegacySignedIn.host();
            ListView list = controls.adapter.getItem(page[1]).getView().findViewById(R.id.block_allow_list);
            assertTrue(Screen.show(controls, blocking ? "legacy-controls-blocked" : "legacy-controls-allowed").contains(blocking ? "Blocked numbers" : "Allowed numbers"));
            // Header views come first in the list, so this is the first real row.
            View listed = list.getChildAt(list.getHeaderViewsCount());
            assertTrue(((TextView) listed.findViewById(R.id.name)).getText().toString().replaceAll("\\D", "").contains("4155550199"));
            // a row is as tall as its name and number, so several fit on the screen
            assertTrue(String.valueOf(listed.getHeight()), listed.getHeight() < list.getHeight() / 4);
            // The remove button opens a confirm dialog, and its positive button carries out the
            // removal.
            listed.findViewById(R.id.right_image).performClick();
            LegacySignedIn.host();
            Screen.show(ShadowDialog.getLatestDialog(), blocking ? "legacy-unblock-confirm" : "legacy-unallow-confirm");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            LegacySignedIn.host();

            // The same contact object is read again, so this passes only if the removal changes it
            // in place.
            assertEquals(TrustState.REGULAR, added.getTrustState());
            // The wrapped adapter's count leaves out the header rows, so 0 means no numbers are
            // listed.
            assertEquals(0, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
            assertTrue(Screen.texts(controls).contains(blocking ? "No blocked numbers yet" : "No allowed numbers yet"));
            // The toast names the contact by its best alias, or by its numbers when it has none.
            assertEquals(controls.getString(blocking ? R.string.has_been_unblocked : R.string.removed_from_allowed, added.getBestAlias() != null ? added.getBestAlias() : added.numbersToString()),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void addAllWithAFamilyNumberThatCannotBeAllowedStillEnds() throws Exception {
        long child = LegacySignedIn.signIn();
        ControlsActivity controls = Hub.open(child);
        // the child's phone has her sister saved with a second number, the carrier's 611, which can't be allowed
        ChildProfile profile = ChildStateController.getChildProfile(RuntimeEnvironment.getApplication(), child);
        // Index 1 needs the mock account to have at least two children, and that second child is
        // used as the sister.
        ChildProfile sister = ChildStateController.getSortedChildProfiles().get(1);
        ChildContact saved = new ChildContact(sister.getName(), sister.getMdn());
        saved.getContactNumbers().add("611");
        profile.mergeContacts(Map.of(saved.getId(), saved));

        Hub.page(controls, R.id.allowed, 3).findViewById(R.id.block_allow_button).performClick();
        SelectBlockAllowActivity select = Hub.next(controls, SelectBlockAllowActivity.class);
        LegacySignedIn.host();
        // the first row adds all family numbers
        RecyclerView.Adapter rows = select.recyclerView.getAdapter();
        // Row 0 is built and bound by hand so that its add-all layout can be clicked.
        RecyclerView.ViewHolder addAll = rows.createViewHolder(select.recyclerView, rows.getItemViewType(0));
        rows.bindViewHolder(addAll, 0);
        addAll.itemView.findViewById(R.id.outer_block_layout).performClick();
        LegacySignedIn.host();
        Screen.show(select, "legacy-select-allow-add-all");
        // The select screen finishing shows that the add-all ran to its end, even with the 611
        // number among the family's numbers.
        assertTrue(select.isFinishing());
    }
}
