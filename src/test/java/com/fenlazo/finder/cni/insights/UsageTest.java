package com.fenlazo.finder.cni.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.controls.Hub;
import com.fenlazo.finder.cni.controls.locks.EditLockActivity;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.List;

/** The activity screen (side menu: Activity) for a child, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class UsageTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    @Test
    public void todayShowsUsageAndActivity() throws Exception {
        long child = LegacySignedIn.signIn();
        Usage usage = LegacySignedIn.open(Usage.class, child, MenuItemType.ITEM_TYPE.ACTIVITY);
        LegacySignedIn.host();

        List<String> texts = Screen.show(usage, "legacy-usage");
        assertTrue(texts.contains(usage.getString(R.string.today)));
        assertTrue(texts.containsAll(List.of("Summary", "Texts", "Calls", "Apps", "All activity", "Incoming")));
        // the mock spreads a week of activity up to the end of today, so yesterday always has a full day of
        // entries (today's depend on the hour): five fixed rows (summary, graph tabs, graph, divider, list
        // tabs), then the day's entries
        usage.findViewById(R.id.iv_previous).performClick();
        LegacySignedIn.host();
        assertTrue(Screen.texts(usage).contains(usage.getString(R.string.yesterday)));
        int most = 0;
        ArrayDeque<View> views = new ArrayDeque<>(List.of(usage.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view.getId() == R.id.activityList) most = Math.max(most, ((ListView) view).getAdapter().getCount());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        assertTrue(most > 5);
    }

    @Test
    public void theSchoolAndNightHoursOpenFromTheMenu() throws Exception {
        long child = LegacySignedIn.signIn();
        Usage usage = LegacySignedIn.open(Usage.class, child, MenuItemType.ITEM_TYPE.ACTIVITY);
        LegacySignedIn.host();

        // Activity > Edit school hours; the day picker lists the days, and Mon, Wed and Fri are kept
        usage.findViewById(R.id.title_bar_id).findViewById(R.id.right_image).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit school hours");
        EditLockActivity editor = Hub.next(usage, EditLockActivity.class);
        editor.findViewById(R.id.days_layout).performClick();
        LegacySignedIn.host();
        Dialog days = ShadowDialog.getLatestDialog();
        RecyclerView list = days.findViewById(R.id.dialog_recycler);
        Screen.show(days, "legacy-lock-days");
        // several days show at once, right under the title and above the buttons
        assertTrue(String.valueOf(list.getChildCount()), list.getChildCount() > 2);
        assertTrue(days.findViewById(R.id.dialog_list_block).getBottom() <= days.findViewById(R.id.button_footer).getTop());
        assertTrue(days.findViewById(R.id.dialog_list_block).getTop() - days.findViewById(R.id.dialog_title).getBottom() < 10);
        for (int day : new int[] {2, 4}) { // Tuesday, Thursday (the list starts on Sunday)
            list.scrollToPosition(day);
            LegacySignedIn.host();
            list.findViewHolderForAdapterPosition(day).itemView.performClick();
        }
        days.findViewById(R.id.btn_positive).performClick();
        LegacySignedIn.host();
        Screen.show(editor, "legacy-edit-school-hours");
        assertEquals("Mo, We, Fr", ((TextView) editor.findViewById(R.id.days_text)).getText().toString());

        // Activity > Edit night hours, saved: the app offers push notifications for them
        usage.findViewById(R.id.title_bar_id).findViewById(R.id.right_image).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit night hours");
        editor = Hub.next(usage, EditLockActivity.class);
        editor.findViewById(R.id.save_lock).performClick();
        LegacySignedIn.host();
        List<String> texts = Screen.show(ShadowDialog.getLatestDialog(), "legacy-night-hours-push");
        assertTrue(texts.toString(), texts.contains("Get a push notification about Night hours?"));
    }

    private static void tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            ((View) view.getParent()).performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tap(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
