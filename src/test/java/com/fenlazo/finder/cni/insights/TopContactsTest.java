/*
 * Signs in, opens the contacts screen from the side menu and checks its ranked list. It then opens
 * the first contact's detail and drives its title-bar menu. The Text option must start a view
 * intent on an sms: number. The Call option, after its confirmation dialog, must start a call to
 * that same number. Each test runs between LegacyProcess.start and LegacySignedIn.end.
 */
package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.insights.topcontacts.ContactDetail;
import com.fenlazo.finder.cni.insights.topcontacts.TopContacts;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The contacts screen (side menu: Contacts) and a contact's detail, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class TopContactsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void listsContactsAndOpensOnesCallsAndTexts() throws Exception {
        long child = LegacySignedIn.signIn();
        TopContacts contacts = LegacySignedIn.open(TopContacts.class, child, MenuItemType.ITEM_TYPE.CONTACTS);
        LegacySignedIn.host();
        List<String> texts = Screen.show(contacts, "legacy-top-contacts");
        ListView list = contacts.findViewById(R.id.lvTopContactsList);
        assertTrue(texts.toString(), list.getAdapter().getCount() > 1);
        // the rows go by rank, 1 first
        for (int i = 0; i < list.getChildCount() && i < list.getAdapter().getCount() - 1; i++) {
            // Checks only rows that have a laid-out child view, stopping one short of the
            // adapter's count: with 8 items of which 5 are laid out, rows 0 to 4 must read 1 to 5.
            assertEquals(String.valueOf(i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.rank)).getText().toString());
        }

        // Clicks the first laid-out row, position and id 0; the detail activity is then built by
        // hand from the intent the list screen started.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(contacts).getNextStartedActivity();
        ContactDetail detail = Robolectric.buildActivity(ContactDetail.class, next).setup().get();
        LegacySignedIn.host();
        texts = Screen.show(detail, "legacy-contact-detail");
        // The rank is given against the child's whole contact list: with 12 contacts on the
        // child's profile the text must be Rank 1st of 12.
        assertTrue(texts.toString(), texts.contains("Rank 1st of " + com.fenlazo.finder.cni.ChildStateController.getChildProfile(detail, child).getContacts().size()));
        detail.findViewById(R.id.title_bar_id).findViewById(R.id.right_image).performClick();
        LegacySignedIn.host();
        assertTrue(Screen.show(ShadowDialog.getLatestDialog(), "legacy-contact-menu").contains("Add to watch list"));
        // Text contact, after the trust states: the messaging app opens on the contact's number
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        // The options begin with one row per carrier trust state, so with 3 trust states child 3
        // is Text contact and child 4, clicked below, is Call contact.
        int text = TrustState.getTrustStateList(FeatureSettings.carrier).size();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tl_navigation_options)).getChildAt(text).performClick();
        Intent texting = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, texting.getAction());
        // Only digits, spaces, hyphens and parentheses may follow sms:.
        assertTrue(texting.getDataString(), texting.getDataString().matches("sms:[()\\d -]+"));
        // Call contact, confirmed: the phone calls that number
        detail.findViewById(R.id.title_bar_id).findViewById(R.id.right_image).performClick();
        LegacySignedIn.host();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tl_navigation_options)).getChildAt(text + 1).performClick();
        LegacySignedIn.host();
        // Call contact asks first; only the dialog's positive button starts the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Dropping the four characters of sms: leaves the number, so a text intent on sms:X
        // requires a call on tel:X. Action and data are joined so a mismatch shows both.
        assertEquals(Intent.ACTION_CALL + " tel:" + texting.getDataString().substring(4), call.getAction() + " " + call.getDataString());
        // the week's calls and texts with the contact, as the mock counts them
        TextView calls = detail.findViewById(R.id.tvTotalCall);
        TextView sms = detail.findViewById(R.id.tvTotalSms);
        assertTrue(calls.getText().toString().matches("\\d+") && sms.getText().toString().matches("\\d+"));
    }
}
