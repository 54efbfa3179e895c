package com.fenlazo.locator.bizlogic.location.impl;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.LocationRequestDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.LocationRequestNetworkingImpl;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Locate now: asking for a member's location sends the request to the member's device through the
 * gateway stand-in, and the request then waits in the location store for the device's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LocateNowTest {
    private final GatewayStandIn gateway = new GatewayStandIn();

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void locateNowAsksTheMembersDeviceThroughTheGatewayAndKeepsTheRequest() throws Exception {
        gateway.start().useForApp();
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        List<String> pending = new ArrayList<>();
        LocationStore store = service(LocationStore.class, (name, args) -> name.equals("setLastLocationRequest") && pending.add(args[0] + " " + args[1]) ? null : null);
        LocationRequestService service = new LocationRequestServiceImpl(new LocationRequestDataManagerImpl(store,
                new LocationRequestNetworkingImpl(new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), null,
                        retrofit.create(LocateApi.class), store, null, null, null, null)),
                service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(new Group().setId("g1"))),
                service(OverviewService.class, (name, args) -> null), store, service(LocalDeviceLocationStateService.class, (name, args) -> null));

        service.requestLocation("kid-1", LocationRequestService.TriggerType.REFRESH).blockingAwait();

        JsonObject sent = gateway.state.locateRequests.get("kid-1").get(0);
        assertEquals("g1 REFRESH", sent.get("groupId").getAsString() + " " + sent.get("trigger").getAsString());
        assertEquals(List.of(sent.get("requestId").getAsString() + " kid-1"), pending);
    }
}
