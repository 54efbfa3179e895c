package com.fenlazo.locator.presentation.addfamily.manual;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardAgeAction;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.user.impl.UserCreationServiceImpl;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.ManagedUsersDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.addfamily.adultchildselect.AdultOrChildOption;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adding a child by hand: the name typed is saved as a new member of the family on the gateway
 * stand-in, and the flow goes on to the child's age. (The number screen of this flow, with the
 * app's message for an invalid number, is ManualAddPhoneNumberTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ManualAddFamilyTest {
    private GatewayStandIn gateway;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void aChildAddedByHandIsSavedAndGoesOnToItsAge() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        // Trampoline runs each IO task on the thread that schedules it, so the network call
        // completes within the looper drain instead of on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Captures navigation actions instead of performing them; its list is checked at the end.
        RecordingNavigator navigator = RecordingNavigator.install();
        Context app = ApplicationProvider.getApplicationContext();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // Index 0 of the issued pair is the access token.
        String access = gateway.state.issueTokens(account)[0];
        // Holds only that access token, with no refresh token, and ignores writes, so the
        // validator can only use the token it was given.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
        List<Map<String, Object>> members = new ArrayList<>();
        gateway.state.groupUsers.put("fam-1", members);
        // Every call on this stub answers with group fam-1, which matches the key registered
        // above.
        CurrentGroupAndUserService current = service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(new Group().setId("fam-1")));
        // Creation goes through the managed-users data manager and networking to the groups API.
        // The data store stub answers true to every call.
        UserCreationServiceImpl creation = new UserCreationServiceImpl(current, new ManagedUsersDataManagerImpl(
                new ManagedUsersNetworkingImpl(validator, retrofit.create(GroupsApi.class), null, null),
                service(IDataStore.class, (name, args) -> Observable.just(true)), null));
        // Answers each provision by its method name; any name not listed returns null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getUserCreationService": return creation;
                case "getCurrentGroupAndUserService": return current;
                case "getUserImageService": return service(UserImageService.class, (n, a) -> null);
                case "getProfileIconGenerator": return new ProfileIconGenerator(app, new MapMarkerProvider(app));
                // Every ResourceProvider call answers 48.
                case "getResourceProvider": return service(ResourceProvider.class, (n, a) -> 48);
                case "getAppThemeContext": return app;
                case "getFolderService": return service(FolderService.class, (n, a) -> Single.just(Collections.emptyList()));
                case "isRouterPairingNeededService": return service(IsRouterPairingNeededService.class, (n, a) -> Flowable.just(false));
                default: return null;
            }
        }));

        // Starts the navigator activity with an intent that carries the add-member screen, for the
        // "settings" entry and the child option.
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(app,
                RingNavigatorActivity.class, new ManualAddFamilyView("settings", AdultOrChildOption.CHILD))).setup().get();
        // Drains posted main-thread work so the screen is attached before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.name_edit_text)).setText("  Sam ");
        // Saves the name, which was typed with spaces around it.
        activity.findViewById(R.id.button_save).performClick();
        // Drains again so results posted back to the main thread are handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, members.size());
        // The name is stored as "Sam": the spaces around "  Sam " were trimmed.
        assertEquals("Sam", members.get(0).get("name"));
        // Exactly one navigation followed the save, to the age step.
        assertEquals(1, navigator.actions.size());
        OnboardAgeAction age = (OnboardAgeAction) navigator.actions.get(0);
        assertEquals(members.get(0).get("id"), age.getArgs().getUserId());
    }
}
