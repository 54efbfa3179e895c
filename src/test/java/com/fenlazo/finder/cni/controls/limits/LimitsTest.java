/*
 * Drives the Wi-Fi alerts screen and the limit and data-block editors it starts, then reads the
 * resulting limits back from the mock connection. The helpers chain: alerts() opens the screen and
 * passes its first-time page, a tap on a row starts an editor that Hub.next brings up, save()
 * types a value and taps save, and limit() looks the stored limit up by child and type. Dialogs
 * are read through ShadowDialog.getLatestDialog(), so each read sees only the newest one, and a
 * dialog must be closed before the next save raises another.
 */
package com.fenlazo.finder.cni.controls.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.Period;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.controls.Hub;
import com.fenlazo.finder.cni.data.WiFiAlertsActivity;
import com.fenlazo.finder.cni.util.DataLimitUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** The Wi-Fi alerts screen (side menu: Data) and the limit editors, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LimitsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    private static LimitBase limit(long child, LimitType type) throws Exception {
        // An empty type list is passed, and the loop returns the first limit of the given type
        // that is not a data lock, so a DATA lookup finds the alert limit rather than the block.
        for (LimitBase limit : FinderApi.getConnection().getLimits(child, Collections.<LimitType>emptyList())) {
            if (limit.getLimitType() == type && !limit.isDataLock()) return limit;
        }
        // No match gives null; callers use the result directly, so a missing limit fails as a
        // NullPointerException.
        return null;
    }

    /** The Wi-Fi alerts screen (side menu: Data) past its first-time page. */
    private static WiFiAlertsActivity alerts(long child) throws Exception {
        WiFiAlertsActivity alerts = LegacySignedIn.open(WiFiAlertsActivity.class, child, MenuItemType.ITEM_TYPE.DATA);
        // The rows the tests click are reached only after this tap.
        alerts.findViewById(R.id.get_started_button).performClick();
        LegacySignedIn.host();
        return alerts;
    }

    /** Types the value into the limit editor and saves it. */
    private static void save(SetLimitActivity editor, String value) throws Exception {
        ((TextView) editor.findViewById(R.id.limit_input)).setText(value);
        // The text is set directly, then save is tapped; callers read the connection only after
        // host() has run here.
        editor.findViewById(R.id.save_limit).performClick();
        LegacySignedIn.host();
    }

    @Test
    public void theWiFiAlertIsSetOnTheChildsData() throws Exception {
        long child = LegacySignedIn.signIn();
        WiFiAlertsActivity alerts = alerts(child);
        Screen.show(alerts, "legacy-wifi-alerts");
        alerts.findViewById(R.id.data_alert_parent).performClick();
        // Hub.next asserts the started screen is SetLimitActivity before building it, so a wrong
        // row fails here.
        SetLimitActivity editor = Hub.next(alerts, SetLimitActivity.class);
        // 1.5 is typed as gigabytes; the stored value is compared with
        // DataLimitUtil.gigabytesToBytes(1.5), so the editor's conversion must agree with that
        // helper.
        save(editor, "1.5");

        assertEquals(DataLimitUtil.gigabytesToBytes(1.5), limit(child, LimitType.DATA).getLimit());
        // Saving also enables the alert, not only sets its value.
        assertTrue(limit(child, LimitType.DATA).isEnabled());
        // the app confirms the alert; its OK closes the editor
        String name = ChildStateController.getChildProfile(editor, child).getDisplayName();
        List<String> texts = Screen.show(ShadowDialog.getLatestDialog(), "legacy-data-alert-set");
        // The confirmation names the child by the display name in its profile, so the expected
        // sentence is built from it.
        assertTrue(texts.toString(), texts.containsAll(List.of("Data alert set", "The data alert for " + name + " is set.")));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        LegacySignedIn.host();
        // The editor finishes only after the dialog's OK.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aDataAlertOverTheMaximumGetsTheAppsMessage() throws Exception {
        long child = LegacySignedIn.signIn();
        // The limit before any edit is kept so the refused saves can be shown to leave it
        // unchanged.
        long before = limit(child, LimitType.DATA).getLimit();
        WiFiAlertsActivity alerts = alerts(child);
        alerts.findViewById(R.id.data_alert_parent).performClick();
        SetLimitActivity editor = Hub.next(alerts, SetLimitActivity.class);
        // under a quarter of a gigabyte, then over the maximum
        save(editor, "0.1");
        // 0.1 is below the 0.25 GB minimum the dialog names, so this first save is refused with
        // the child's name in the message.
        String name = ChildStateController.getChildProfile(editor, child).getDisplayName();
        assertTrue(Screen.show(ShadowDialog.getLatestDialog(), "legacy-data-alert-too-small").contains("Set a data limit of at least 0.25 GB for " + name + "."));
        // The too-small dialog is closed by its OK, so the next save's dialog becomes the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // 99 is over the 90 GB maximum the next message states.
        save(editor, "99");

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("The data limit can't be more than 90 GB.", message.getText().toString());
        // Neither refused value reached the connection, and the editor stays open for another try.
        assertEquals(before, limit(child, LimitType.DATA).getLimit());
        assertTrue(!editor.isFinishing());

        // a purchase limit over the $100 maximum (10000 cents) is refused with that sum
        Intent intent = IntentFactory.intentForClass(RuntimeEnvironment.getApplication(), SetLimitActivity.class, child);
        // The type goes in the LIMIT_TYPE_EXTRA extra, set by hand here to get the purchase
        // variant of the same editor.
        intent.putExtra("LIMIT_TYPE_EXTRA", DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS);
        // 120 is over the 100 limit; the editor is built and saved in one line, and only the
        // dialog it raises is checked.
        save(Robolectric.buildActivity(SetLimitActivity.class, intent).setup().get(), "120");
        assertTrue(Screen.show(ShadowDialog.getLatestDialog(), "legacy-purchase-over-max").contains("The purchase limit can't be more than $100."));
    }

    @Test
    public void dataIsBlockedUntilTheParentTurnsItOff() throws Exception {
        long child = LegacySignedIn.signIn();
        WiFiAlertsActivity alerts = alerts(child);
        alerts.findViewById(R.id.block_data_parent).performClick();
        // The block row starts a different editor, SetDataBlockActivity, with no value to type.
        SetDataBlockActivity editor = Hub.next(alerts, SetDataBlockActivity.class);
        // Picking the indefinite option before saving is what the INDEFINITE period below checks.
        editor.findViewById(R.id.indefinite_container).performClick();
        editor.findViewById(R.id.save_limit).performClick();
        LegacySignedIn.host();

        // The block is read through getDataLock, not through limit(), which skips data locks.
        assertEquals(Period.INDEFINITE, FinderApi.getConnection().getDataLock(child).getLockStatusChange().getPeriod());
        assertEquals(LockStatus.LOCKED, FinderApi.getConnection().getDataLock(child).getLockStatusChange().getCurrentStatus());
    }

    @Test
    public void aTextLimitIsSet() throws Exception {
        long child = LegacySignedIn.signIn();
        // the editor as the hub's limits page opens it (this build's Verizon children offer no
        // text limit, so the page lists none)
        Intent intent = IntentFactory.intentForClass(RuntimeEnvironment.getApplication(), SetLimitActivity.class, child);
        // TEXT_LIMITS makes the same editor store an SMS limit.
        intent.putExtra("LIMIT_TYPE_EXTRA", DataLimitUtil.LIMIT_TYPE.TEXT_LIMITS);
        SetLimitActivity editor = Robolectric.buildActivity(SetLimitActivity.class, intent).setup().get();
        save(editor, "2000");

        // The typed 2000 is stored as 2000 with no conversion, unlike the data limit's gigabytes.
        assertEquals(2000, limit(child, LimitType.SMS).getLimit());
        // No confirmation comes first here: the editor is already finishing right after the save.
        assertTrue(editor.isFinishing());
    }
}
