package com.fenlazo.finder.cni.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenlazo.finder.android.common.model.Asset;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.cni.LegacyProcess;
import com.fenlazo.finder.cni.LegacyScreens;
import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.firstrunauth.TourPagesActivity;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.start.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

/** The account's family lines (Settings → family members, on this build's carrier): child role and names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CNIApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class FamilyLinesTest {
    @Before
    public void setUp() throws Exception {
        LegacyProcess.start();
    }

    @After
    public void tearDown() throws Exception {
        LegacySignedIn.end();
    }

    private static Activity lines(long child) throws Exception {
        AppSettings settings = LegacySignedIn.open(AppSettings.class, child, MenuItemType.ITEM_TYPE.SETTINGS);
        LegacySignedIn.host();
        settings.findViewById(R.id.family_member_settings).performClick();
        Activity lines = LegacyScreens.next(settings);
        LegacySignedIn.host();
        return lines;
    }

    /** Row 0 is the header; rows 1.. are the lines, by number. */
    private static void tap(Activity lines, int row, int id) throws Exception {
        RecyclerView list = lines.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        LegacySignedIn.host();
    }

    /** Saves; the app's save waits on its own threads for the main thread (a child fetch), so it gets real ones. */
    private static void save(Activity lines) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        lines.findViewById(R.id.add_fm_button).performClick();
        for (long end = System.currentTimeMillis() + 30000; !lines.isFinishing() && System.currentTimeMillis() < end; ) {
            LegacySignedIn.host();
            Thread.sleep(20);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static AssetBase line(String mdn) {
        for (AssetBase asset : Asset.getMockList(4, Carrier.VERIZON)) if (mdn.equals(asset.getMdn())) return asset;
        throw new AssertionError(mdn);
    }

    @Test
    public void removesAChildRoleThenAddsTheSuspendedLineBack() throws Exception {
        long child = LegacySignedIn.signIn();
        Activity lines = lines(child);
        String shown = Screen.show(lines, "legacy-family-lines").toString();
        assertTrue(shown, shown.contains("Lily") && shown.contains("Todd"));

        // Todd (5105550110, the second line by number) stops being a child: saved to the subscription
        tap(lines, 2, R.id.checkbox);
        save(lines);
        assertEquals(Status.NOT_REQUESTED, line("5105550110").getStatus(FeatureType.CNI));
        assertTrue(lines.isFinishing());

        // his suspended line is offered again and put back as a child; the app goes on (to its tour, not yet seen)
        Activity again = lines(child);
        tap(again, 2, R.id.checkbox);
        save(again);
        assertEquals(Status.REQUESTED_ACTIVE, line("5105550110").getStatus(FeatureType.CNI));
        assertEquals(TourPagesActivity.class, LegacyScreens.next(again).getClass());
    }

    @Test
    public void renamesALine() throws Exception {
        long child = LegacySignedIn.signIn();
        Activity lines = lines(child);
        // Lily (5105550222) is the third line by number
        tap(lines, 3, R.id.edit_name_layout);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("  Lilian ");
        dialog.findViewById(R.id.btn_positive).performClick();
        save(lines);
        assertEquals("Lilian", line("5105550222").getName());
        assertTrue(lines.isFinishing());
    }
}
