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
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.ConductorActivity;

import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.ControlsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.locator.presentation.dashboard.pauseinternet.PauseInternetView;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Pausing a profile's internet from its pause card, through the card's own injector, presenter and
 * the app's pause and folder services over the gateway stand-in: a confirmed pause is held by the
 * gateway for that profile and shows the paused heading, resuming turns it back on. The main
 * dashboard's card, given the member, pauses the member's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderPauseInternetTest {
    private final GatewayStandIn gateway = new GatewayStandIn();
    private final Application app = ApplicationProvider.getApplicationContext();
    private final Map<String, Object> sam = folder("f1", "Sam", "kid-1");
    /**
     * Static because Robolectric creates Host itself and cannot pass it the card; open must set it
     * before the activity is built.
     */
    private static BaseViewController<?, ?> card;

    /**
     * Host shows whatever card open stored as its first controller.
     */
    public static class Host extends ConductorActivity {
        @Override
        public BaseViewController<?, ?> getFirstController() {
            return card;
        }
    }

    /**
     * Runs after each test so the next one starts with no running gateway and no gateway URL
     * property left over.
     */
    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void confirmedPauseShowsThePausedProfileAndResumeTurnsItBackOn() throws Exception {
        FolderPauseInternetView folderCard = new FolderPauseInternetView();
        Host host = open(folderCard);
        // The folder id is given after the activity is set up, then the looper is idled so the
        // card loads f1 and renders its title.
        folderCard.setNewFolderId("f1");
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = host.findViewById(R.id.pause_internet_title);
        Button button = host.findViewById(R.id.pause_internet_button);
        // Before any pause the title shows the internet-on heading.
        assertEquals(app.getString(R.string.pause_internet_on_title), title.getText().toString());

        button.performClick(); // asks to confirm, naming the profile
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the confirmation; its title is formatted with the profile name Sam,
        // the display name of f1.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.pause_internet_dialog_title, "Sam"),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button confirms; the pause goes over the network, so await polls until the
        // title changes instead of idling once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> title.getText().toString().equals(app.getString(R.string.pause_internet_paused_title)));
        assertEquals(true, sam.get("paused")); // held by the gateway, and only for that profile
        // Index 1 of g1's list is Alex's f2, which must still be unpaused.
        assertEquals(false, gateway.state.groupFolders.get("g1").get(1).get("paused"));
        // Once paused, the same button offers resuming.
        assertEquals(app.getString(R.string.resume_internet), button.getText().toString());

        button.performClick(); // resuming needs no confirmation
        await(() -> title.getText().toString().equals(app.getString(R.string.pause_internet_on_title)));
        assertEquals(false, sam.get("paused"));
    }

    @Test
    public void dashboardCardPausesTheMembersProfile() throws Exception {
        PauseInternetView dashboardCard = new PauseInternetView();
        Host host = open(dashboardCard);
        dashboardCard.setNewUserId("kid-1"); // the dashboard names the member, whose profile is f1
        shadowOf(Looper.getMainLooper()).idle();
        // The dashboard card also asks for confirmation before pausing.
        host.findViewById(R.id.pause_internet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> Boolean.TRUE.equals(sam.get("paused")));
    }

    /** The card in a host activity, over the app's pause and folder services and the gateway stand-in. */
    private Host open(BaseViewController<?, ?> pauseCard) throws Exception {
        // Registers the test Application as the app-wide context before the services below are
        // built.
        FenlaZoApplication.setAppContext(app);
        gateway.start().useForApp();
        // Creates an account and takes the first of its issued tokens as the access token the
        // token store hands out.
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        // Group g1 holds f1 then f2; the tests read index 1 as f2.
        gateway.state.groupFolders.put("g1", new ArrayList<>(Arrays.asList(sam, folder("f2", "Alex", "kid-2"))));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The token store answers only getAccessToken, with the issued token; every other call
        // gets null.
        AccessTokenValidatorImpl tokens = new AccessTokenValidatorImpl(service(TokensStore.class, (n, a) ->
                n.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null), retrofit.create(TokensApi.class));
        // The same group g1 is returned as the current group to both the folder service and the
        // pause service.
        Group group = new Group().setId("g1");
        FolderServiceImpl folders = new FolderServiceImpl(new FolderDataManagerImpl(new FolderNetworkingImpl(
                retrofit.create(FoldersApi.class), null, tokens, null), null, null, null),
                service(CurrentGroupAndUserService.class, (n, a) -> Maybe.just(group)), service(UserFinderService.class, (n, a) -> null),
                service(ProfileImageGetter.class, (n, a) -> null), service(ResourceProvider.class, (n, a) -> null),
                service(FeedbackService.class, (n, a) -> null), app);
        // The pause service sits on controls networking over ControlsApi, wrapped in its data
        // manager and controls service, and shares the folder service above.
        PauseInternetServiceImpl pause = new PauseInternetServiceImpl(service(CurrentGroupDataManager.class, (n, a) -> Maybe.just(group)),
                new ControlsServiceImpl(new ControlsDataManagerImpl(new ControlsNetworkingImpl(tokens,
                        retrofit.create(ControlsApi.class), null), null), folders, service(MultiDeviceService.class, (n, a) -> null)), folders);
        folders.refreshFolders().blockingGet();
        // Installs the provisions globally; cards built afterwards look their services up through
        // it.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getPauseInternetService": return pause;
                case "getFolderService": return folders;
                // Any user id resolves to Sam with id kid-1.
                case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Maybe.just(new User().setId("kid-1").setName("Sam")));
                default:
                    // Other methods are looked up by name with no parameter types, so only
                    // no-argument methods resolve; interface return types get services answering
                    // null.
                    Class<?> type = SdkProvisions.class.getMethod(name).getReturnType();
                    return type.isInterface() ? service(type, (n, a) -> null) : null;
            }
        }));
        // Must come before buildActivity, because Host reads card when asked for its first
        // controller.
        card = pauseCard;
        org.robolectric.android.controller.ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is set before setup so the card's AppCompat views and dialogs are created
        // under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    private static Map<String, Object> folder(String id, String name, String userId) {
        Map<String, Object> folder = new HashMap<>();
        folder.put("id", id);
        folder.put("displayName", name);
        folder.put("userId", userId);
        folder.put("paused", false);
        return folder;
    }

    /**
     * Polls up to 1200 rounds, running the main looper's due tasks and sleeping 10 ms each so
     * network threads can answer, then asserts the condition so a timeout fails the test.
     */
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
