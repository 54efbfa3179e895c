package com.fenlazo.locator.presentation.dashboard.smartalerts;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.impl.SuggestedPlaceServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.SuggestedPlacesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.SuggestedPlacesNetworkingImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.start.Screen;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;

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
 * The dashboard's smart-alert card: the family's suggested place from the gateway stand-in is
 * offered for the member; adding it opens the add-place screen with the suggestion, and a
 * confirmed dismiss rejects it on the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartAlertTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final GatewayStandIn gateway = new GatewayStandIn();

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void suggestedPlaceIsOfferedAddedOrDismissedOnTheGateway() throws Exception {
        gateway.start().useForApp();
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("id", "s1");
        suggestion.addProperty("address", "1 Main St, Springfield, NY");
        JsonObject latLon = new JsonObject();
        latLon.addProperty("lat", 40.7);
        latLon.addProperty("lon", -74.0);
        suggestion.add("latLon", latLon);
        gateway.state.placeSuggestions.put("g1", new ArrayList<>(List.of(suggestion)));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", quiet(UserFinderService.class,
                        Map.of("getUser", Maybe.just(new User().setId("kid-1").setName("Sam")))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(new Group().setId("g1")))),
                "getSuggestedPlaceService", new SuggestedPlaceServiceImpl(new SuggestedPlacesDataManagerImpl(
                        new SuggestedPlacesNetworkingImpl(new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)),
                                retrofit.create(PlaceSuggestionsApi.class), null), null, null, null)))));

        SmartAlertView card = new SmartAlertView();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        card.setNewUserId("kid-1");
        await(() -> Screen.texts(activity).contains("1 Main St\nSpringfield, NY"));
        assertTrue(Screen.texts(activity).contains("Add a place alert for Sam?"));

        activity.findViewById(R.id.btn_add_suggested_place).performClick();
        Intent addPlace = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPlaceActivity.class.getName(), addPlace.getComponent().getClassName());
        assertEquals("s1", addPlace.getStringExtra("PLACE_SUGGESTION_ID"));

        activity.findViewById(R.id.btn_dismiss).performClick();
        activity.onPositiveButtonClicked(1); // the dismiss dialog's OK
        await(() -> suggestion.has("status"));
        assertEquals("REJECTED", suggestion.get("status").getAsString());
    }

    /** Runs the main looper until the condition holds (the gateway calls run on the io scheduler). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
