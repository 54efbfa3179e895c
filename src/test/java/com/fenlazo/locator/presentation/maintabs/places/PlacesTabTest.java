package com.fenlazo.locator.presentation.maintabs.places;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.screens.places.navigation.VerizonPlacesActionHandler_Factory;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.maintabs.places.navigation.PlacesAction;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A member's places tab over the gateway stand-in, opened as the Verizon app opens it (its places
 * handler answers the places action): it lists the family's places, deletes one after the
 * confirmation, and switches a place's alerts for the member.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTabTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final GatewayStandIn gateway = new GatewayStandIn();

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(app);
        ClientFlags.get().placesEditEnabled = true;
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        // The database keeps nothing here: places are read from the gateway each time.
        IDataStore store = service(IDataStore.class, (name, args) -> name.equals("replace") ? Completable.complete()
                : name.equals("findFirst") ? Observable.empty() : Observable.just(true));
        Group group = new Group().setId("g1");
        PlaceService places = new PlaceServiceImpl(new PlacesDataManagerImpl(new PlacesNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(PlacesApi.class),
                new ConverterFactory()), store),
                service(CurrentGroupDataManager.class, (name, args) -> Maybe.just(group)), null);
        CurrentGroupAndUserService groups = service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(group));
        AdminService admins = service(AdminService.class, (name, args) -> Single.just(true));
        EnrollmentStateManager enrollment = service(EnrollmentStateManager.class, (name, args) -> Single.just(Collections.emptyList()));
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) ->
                name.equals("getPlaceService") ? places : name.equals("getCurrentGroupAndUserService") ? groups
                        : name.equals("getAdminService") ? admins : name.equals("getEnrollmentStateManager") ? enrollment : null));
        RecordingNavigator.install();
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    private List<Map<String, Object>> held() {
        return gateway.state.places.computeIfAbsent("g1", k -> new ArrayList<>());
    }

    private static Map<String, Object> place(String id, String name, boolean alertsForKid) {
        Map<String, Object> place = new HashMap<>();
        place.put("id", id);
        place.put("name", name);
        place.put("latitude", 40.7);
        place.put("longitude", -74.0);
        place.put("radiusMeters", 150.0);
        Map<String, Object> setting = new HashMap<>();
        setting.put("userId", "kid-1");
        setting.put("push", true);
        setting.put("notifyOnEnter", alertsForKid);
        setting.put("notifyOnExit", alertsForKid);
        place.put("settings", new ArrayList<>(Collections.singletonList(setting)));
        return place;
    }

    /** Opens the tab as the app does: the Verizon places handler answers the places action. */
    private RingNavigatorActivity openPlaces(int rows) throws InterruptedException {
        new NavigationModule().provideNavigator(Collections.singleton(VerizonPlacesActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new PlacesAction("kid-1", "Sam"));
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == rows);
        return activity;
    }

    private static String rowName(RingNavigatorActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((TextView) list.getChildAt(row).findViewById(R.id.place_name)).getText().toString();
    }

    @Test
    public void placesActionOpensTheMembersPlacesFromTheGateway() throws Exception {
        held().add(place("p1", "School", true));
        held().add(place("p2", "Grandma", false));
        RingNavigatorActivity activity = openPlaces(3); // two places and the more-info row

        assertEquals("School", rowName(activity, 0));
        assertEquals("Grandma", rowName(activity, 1));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(((CompoundButton) list.getChildAt(0).findViewById(R.id.place_alerts_switch)).isChecked());
        assertTrue(!((CompoundButton) list.getChildAt(1).findViewById(R.id.place_alerts_switch)).isChecked());
    }

    @Test
    public void confirmedDeleteRemovesThePlaceOnTheGateway() throws Exception {
        held().add(place("p1", "School", true));
        held().add(place("p2", "Grandma", false));
        RingNavigatorActivity activity = openPlaces(3);

        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_edit));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(1).findViewById(R.id.place_delete_button).performClick();
        activity.onPositiveButtonClicked(3); // the delete's confirmation

        await(() -> held().size() == 1);
        assertEquals("p1", held().get(0).get("id"));
        await(() -> list.getChildCount() == 2);
    }

    @Test
    public void switchingAlertsOnSavesTheMembersSettingOnTheGateway() throws Exception {
        held().add(place("p2", "Grandma", false));
        RingNavigatorActivity activity = openPlaces(2);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((CompoundButton) list.getChildAt(0).findViewById(R.id.place_alerts_switch)).setChecked(true);

        await(() -> gateway.received().stream().anyMatch(call -> call.startsWith("PUT")));
        await(() -> ((Map<?, ?>) ((List<?>) held().get(0).get("settings")).get(0)).get("notifyOnEnter").equals(true));
        assertEquals("Grandma", held().get(0).get("name"));
    }

    /** Runs the main looper until the condition holds (the places load on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
