package com.fenlazo.locator.bizlogic.geofence.impl;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.GeofenceEvent;
import com.fenlazo.ring.gateway.api.GeofenceApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.JsonObject;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.ArrayList;
import com.fenlazo.ring.commons.entities.Place;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The parent's own geofence crossing, published: it goes to the gateway as the parent's geofence
 * event for the place.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofencePublishTest {

    @Test
    public void aCrossingGoesToTheGatewayAsTheParentsGeofenceEvent() throws Exception {
        GatewayStandIn gateway = new GatewayStandIn().start();
        try {
            String access = gateway.state.issueTokens(gateway.state.addAccount("mom@example.com", "Secret-123"))[0];
            Retrofit retrofit = new Retrofit.Builder().baseUrl(gateway.url()).client(new OkHttpModule().provideOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            TokensStore tokens = quiet(TokensStore.class, Map.of("getAccessToken", Observable.just(Optional.ofNullable(access))));
            PlaceService places = quiet(PlaceService.class, Map.of("getPlaceById", Maybe.just(place("home"))));
            LocationStore store = quiet(LocationStore.class, Map.of());
            GeofencePublisherServiceImpl service = new GeofencePublisherServiceImpl(
                    quiet(CurrentUserDataManager.class, Map.of("getCurrentUser", Maybe.just(new User().setId("mom")))), places,
                    new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(GeofenceApi.class),
                    new GeofenceEventConverter(places), quiet(SingleDeviceService.class, Map.of()), new GeofenceAlertEvents(), store,
                    quiet(GeospatialMeasurer.class, Map.of()), new LocationAnalytics(store));
            Parcel home = Parcel.obtain();
            ((Parcelable) new Geofence.Builder().setRequestId("home").setCircularRegion(39.8, -89.6, 150).setExpirationDuration(
                    Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()).writeToParcel(home, 0);
            Intent exit = new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", new ArrayList<>(List.of(home.marshall())))
                    .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("fused"));

            service.publish(new Group().setId("g1"), GeofencingEvent.fromIntent(exit), null).blockingAwait();

            JsonObject sent = gateway.state.geofenceEvents.get("mom").get(0);
            assertEquals(GeofenceEvent.DIRECTION_EXIT, sent.get("direction").getAsString());
            assertEquals("home", sent.getAsJsonObject("place").get("id").getAsString());
        } finally {
            gateway.stop();
        }
    }

    private static Place place(String id) {
        return new Place().setId(id).setLatLon(39.8, -89.6).setRadiusMeters(150);
    }
}
