/*
 * Walks one custom lock through the controls hub's locks page: it is added from the list's add
 * row, renamed by tapping its row, and deleted from its editor. The hub starts each
 * EditLockActivity and Hub.next brings it up. save() passes the editor's result back to the hub
 * with receiveResult, which a Robolectric test must do itself, and window() then confirms each
 * change by name on the mock connection. The list view found once on the locks page is reused for
 * every tap after each result.
 */
package com.fenlazo.finder.cni.controls.locks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.controls.ControlsActivity;
import com.fenlazo.finder.cni.controls.Hub;
import com.fenlazo.start.Screen;
import com.fenlazo.widget.RootLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The locks page of the controls hub and its lock editor, on the app's mock connection. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screenshots show the screen
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class LocksTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    private static ActivityWindowBase window(long child, String name) throws Exception {
        // Linear search by exact name over the child's windows; null means no window has that
        // name, which the delete check relies on.
        for (ActivityWindowBase window : FinderApi.getConnection().getActivityWindowsForAsset(child)) {
            if (name.equals(window.getName())) return window;
        }
        return null;
    }

    /** Saves the editor, and hands its result back to the hub as the platform does. */
    private static void save(ControlsActivity hub, EditLockActivity editor, int expected) throws Exception {
        editor.findViewById(R.id.save_lock).performClick();
        LegacySignedIn.host();
        // The expected code is asserted before it is passed on, so a wrong result fails here
        // rather than inside the hub.
        assertEquals(expected, shadowOf(editor).getResultCode());
        // receiveResult matches the editor's intent to the hub's earlier start and runs the hub's
        // result handling with the code and result intent.
        shadowOf(hub).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The next tap on the list only comes after this host() call.
        LegacySignedIn.host();
    }

    @Test
    public void aCustomLockIsAddedRenamedAndDeleted() throws Exception {
        long child = LegacySignedIn.signIn();
        ControlsActivity hub = Hub.open(child);
        // the child's windows come from the fetch the sign-in starts; the editor names a new lock from them
        long end = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds until the profile has its windows; if they never
        // arrive the loop just ends and the later checks fail.
        while (ChildStateController.getChildProfile(hub, child).getActivityWindows() == null && System.currentTimeMillis() < end) {
            LegacySignedIn.host();
            Thread.sleep(20);
        }
        // Index 2 of the hub's adapter, after the locks tab is clicked; its list view is kept for
        // every tap below.
        ListView list = Hub.page(hub, R.id.locks, 2).findViewById(R.id.locks_listview);
        // the first screen after the start slides the side menu open; the user closes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (RootLayout.isMenuOpen()) hub.titleBar.getLeftImage().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.util.List<String> locks = Screen.show(hub, "legacy-controls-locks");
        // A preset lock's description must be listed, showing the page holds the fetched windows.
        assertTrue(locks.toString(), locks.contains("Calls and texts are limited during school hours."));

        // the add button, below the locks
        ListAdapter rows = list.getAdapter();
        // The add row is second from the end: with n rows it sits at n - 2, so any row added after
        // it would move it.
        View add = rows.getView(rows.getCount() - 2, null, list);
        add.findViewById(R.id.add_new_lock).performClick();
        EditLockActivity editor = Hub.next(hub, EditLockActivity.class);
        editor.findViewById(R.id.start_time_layout).performClick();
        LegacySignedIn.host();
        // The start-time picker is checked by its title, then dismissed so the name field is
        // edited with no dialog on top.
        assertTrue(Screen.show(ShadowDialog.getLatestDialog(), "legacy-lock-start-time").contains("Start time"));
        ShadowDialog.getLatestDialog().dismiss();
        // a new lock is offered the name Lock 1, the first number no custom lock uses
        assertEquals("Lock 1", ((TextView) editor.findViewById(R.id.name_input)).getHint().toString());
        ((TextView) editor.findViewById(R.id.name_input)).setText("Homework");
        // Adding ends the editor with 200; the rename below gives 201 and the delete 202.
        save(hub, editor, 200);
        assertTrue(window(child, "Homework") != null);

        // The row is chosen by its LockInfo's window name, so the test does not depend on where
        // the lock sits in the list.
        Hub.tapRow(list, item -> item instanceof PagerLocksFragment.LockInfo
                && "Homework".equals(((PagerLocksFragment.LockInfo) item).window.getName()));
        editor = Hub.next(hub, EditLockActivity.class);
        ((TextView) editor.findViewById(R.id.name_input)).setText("Reading");
        save(hub, editor, 201);
        assertTrue(window(child, "Reading") != null);

        Hub.tapRow(list, item -> item instanceof PagerLocksFragment.LockInfo
                && "Reading".equals(((PagerLocksFragment.LockInfo) item).window.getName()));
        editor = Hub.next(hub, EditLockActivity.class);
        TextView delete = editor.findViewById(R.id.delete_lock);
        ((Spanned) delete.getText()).getSpans(0, delete.length(), ClickableSpan.class)[0].onClick(delete);
        // Delete asks for confirmation; the dialog's positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        LegacySignedIn.host();

        // The delete result is not passed back through save(), so only the code and the connection
        // are checked.
        assertEquals(202, shadowOf(editor).getResultCode());
        assertEquals(null, window(child, "Reading"));
    }
}
