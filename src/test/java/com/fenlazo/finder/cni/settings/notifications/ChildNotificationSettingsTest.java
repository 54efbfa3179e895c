package com.fenlazo.finder.cni.settings.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryType;
import com.fenlazo.finder.cni.DialogRows;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings → notifications → a child: which alerts reach the parent, and how. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ChildNotificationSettingsTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void turnsOffTheUnknownContactEmail() throws Exception {
        long child = LegacySignedIn.signIn();
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        settings.findViewById(R.id.notification_settings).performClick();
        Activity children = LegacyScreens.next(settings);
        ListView list = children.findViewById(R.id.listview);
        LegacySignedIn.host();
        // a child's row is as tall as its name, so several fit on the screen
        Screen.show(children, "legacy-notification-children");
        assertTrue(String.valueOf(list.getChildAt(0).getHeight()), list.getChildAt(0).getHeight() < list.getHeight() / 4);
        // below them the footer is just its text, a few lines tall
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(R.id.outer_list_text, footer.getId());
        assertTrue(String.valueOf(footer.getHeight()), footer.getHeight() < list.getHeight() / 4);
        // the names' dark text sits on the screen's white, and the title reads light on the title bar's brown
        View screen = children.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] at = new int[2];
        list.getChildAt(0).getLocationInWindow(at);
        assertTrue(Color.luminance(shot.getPixel(at[0] + list.getWidth() - 4, at[1] + 4)) > 0.8f);
        assertTrue(Color.luminance(((TextView) children.findViewById(R.id.title_text)).getCurrentTextColor()) > 0.8f);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity one = LegacyScreens.next(children);
        LegacySignedIn.host();
        java.util.List<String> kinds = Screen.show(one, "legacy-child-notifications");
        assertTrue(kinds.toString(), kinds.containsAll(java.util.List.of("Texts or calls with an unknown number", "Calls to an emergency number")));

        // the first kind (a call or text from an unknown number) goes by email only, on at first: a tap turns it off
        RecyclerView rows = one.findViewById(R.id.recyclerview);
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(row.findViewById(R.id.notif_email_image).isSelected());
        row.findViewById(R.id.click_target).performClick();
        LegacySignedIn.host();
        long shown = com.fenlazo.finder.cni.util.IntentFactory.getAssetId(one.getIntent());
        assertFalse(NotificationDeliveryType.getMockNotificationSettings(shown, Carrier.VERIZON)
                .get(MessageType.CNI_UNKNOWN_CONTACT).isEmail());
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notif_email_image).isSelected());

        // a watched contact can come by text or email: the dialog offers both, and choosing Text turns its texts on
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.click_target).performClick();
        LegacySignedIn.host();
        java.util.List<String> choices = Screen.show(ShadowDialog.getLatestDialog(), "legacy-notification-delivery");
        assertTrue(choices.toString(), choices.containsAll(java.util.List.of("Text", "Email")));
        DialogRows.tap(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        LegacySignedIn.host();
        assertTrue(NotificationDeliveryType.getMockNotificationSettings(shown, Carrier.VERIZON)
                .get(MessageType.CNI_WATCHED_CONTACT).isPushNotification());
    }
}
