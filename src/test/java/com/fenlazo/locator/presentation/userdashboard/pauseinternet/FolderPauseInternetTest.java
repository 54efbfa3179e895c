package com.fenlazo.locator.presentation.userdashboard.pauseinternet;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pausing a profile's internet from its pause card, through the card's own injector, presenter and
 * the app's pause and folder services: a confirmed pause shows the paused heading, resuming turns
 * it back on.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPauseInternetTest {

    public static class Host extends ConductorActivity {
        final FolderPauseInternetView card = new FolderPauseInternetView();

        @Override
        public BaseViewController<?, ?> getFirstController() {
            return card;
        }
    }

    @Test
    public void confirmedPauseShowsThePausedProfileAndResumeTurnsItBackOn() {
        Application app = ApplicationProvider.getApplicationContext();
        FolderServiceImpl folders = new FolderServiceImpl(service(FolderDataManager.class, (n, a) -> null),
                service(CurrentGroupAndUserService.class, (n, a) -> null), service(UserFinderService.class, (n, a) -> null),
                service(ProfileImageGetter.class, (n, a) -> null), service(ResourceProvider.class, (n, a) -> null),
                service(FeedbackService.class, (n, a) -> null), app);
        PauseInternetServiceImpl pause = new PauseInternetServiceImpl(service(CurrentGroupDataManager.class, (n, a) -> null),
                service(ControlsService.class, (n, a) -> null), folders);
        folders.updateFolders(new Folder().setId("f1").setDisplayName("Sam")).blockingAwait();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) ->
                name.equals("getPauseInternetService") ? pause : name.equals("getFolderService") ? folders : null));

        org.robolectric.android.controller.ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Host host = controller.setup().get();
        host.card.setNewFolderId("f1");
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = host.findViewById(R.id.pause_internet_title);
        Button button = host.findViewById(R.id.pause_internet_button);
        assertEquals(app.getString(R.string.pause_internet_on_title), title.getText().toString());

        button.performClick(); // asks to confirm, naming the profile
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.pause_internet_dialog_title, "Sam"),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !pause.observeInternetEnabled("f1").blockingFirst());
        await(() -> title.getText().toString().equals(app.getString(R.string.pause_internet_paused_title)));
        assertEquals(app.getString(R.string.resume_internet), button.getText().toString());
        assertTrue(pause.observeInternetEnabled("f2").blockingFirst()); // only that profile is paused

        button.performClick(); // resuming needs no confirmation
        await(() -> pause.observeInternetEnabled("f1").blockingFirst());
        await(() -> title.getText().toString().equals(app.getString(R.string.pause_internet_on_title)));
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
