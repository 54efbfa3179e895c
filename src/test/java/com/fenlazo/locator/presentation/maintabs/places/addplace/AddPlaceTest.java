package com.fenlazo.locator.presentation.maintabs.places.addplace;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.GroupAndUser;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adding a place: the add-place presenter, as its injector builds it, saves the place the form
 * holds on the gateway stand-in and tells the screen it was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlaceTest {
    /** The screen the presenter shows to; it holds it weakly. */
    private AddPlaceContract.View view;

    private final Application app = ApplicationProvider.getApplicationContext();
    private final GatewayStandIn gateway = new GatewayStandIn();

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void savingANewPlaceCreatesItOnTheGateway() throws Exception {
        FenlaZoApplication.setAppContext(app);
        gateway.start().useForApp();
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        IDataStore store = service(IDataStore.class, (name, args) -> name.equals("replace") ? Completable.complete()
                : name.equals("findFirst") ? Observable.empty() : Observable.just(true));
        Group group = new Group().setId("g1");
        User parent = new User();
        parent.setId("parent-1");
        PlaceService places = new PlaceServiceImpl(new PlacesDataManagerImpl(new PlacesNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(PlacesApi.class),
                new ConverterFactory()), store),
                service(CurrentGroupDataManager.class, (name, args) -> Maybe.just(group)), null);
        CurrentGroupAndUserService groups = service(CurrentGroupAndUserService.class, (name, args) ->
                name.equals("getCurrentGroupAndUser") ? Maybe.just(new GroupAndUser(group, parent))
                        : name.equals("isUserAdmin") ? Single.just(true) : Maybe.just(group));
        // The services the save does not reach answer nothing.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getPlaceService": return places;
                case "getCurrentGroupAndUserService": return groups;
                case "getContext": return app;
                case "getAdminService": return service(com.fenlazo.locator.bizlogic.admin.AdminService.class, (n, a) -> Single.just(true));
                case "getOnboardingHelper": return new com.fenlazo.cni.contentfiltering.OnboardingHelper(store);
                default:
                    Class<?> type = SdkProvisions.class.getMethod(name).getReturnType();
                    return type.isInterface() ? service(type, (n, a) -> Maybe.empty()) : null;
            }
        }));

        AddPlacePresenter presenter = (AddPlacePresenter) new DaggerAddPlaceContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setAddPlaceModule(new AddPlaceModule(null, new LatLon(40.7, -74.0), "kid-1", null,
                        AddPlaceSource.PLACES_AND_ALERTS.getEventValue(), null, false, false))
                .build().getPresenter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shown = new ArrayList<>();
        presenter.attachView(view = (AddPlaceContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AddPlaceContract.View.class, ActivityProvider.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    return method.getName().equals("getActivity") ? activity : null;
                }));

        presenter.onSaveRequested(new LatLon(40.71, -74.01), 200, "School", "1 Main St");

        List<Map<String, Object>> held = gateway.state.places.computeIfAbsent("g1", k -> new ArrayList<>());
        await(() -> shown.contains("showPlaceSaved"));
        assertEquals(1, held.size());
        assertEquals("School", held.get(0).get("name"));
        assertEquals(200.0, ((Number) held.get(0).get("radiusMeters")).doubleValue(), 0.0);
        assertTrue(!shown.contains("showSaveFailure"));
    }

    /** Runs the main looper until the condition holds (the save runs on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
