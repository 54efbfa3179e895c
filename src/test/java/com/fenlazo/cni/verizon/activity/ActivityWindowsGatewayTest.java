/*
 * Exercises the activity-windows service, data provider and networking layers over HTTP against a
 * GatewayStandIn started before each test. setUp builds a Retrofit client on the current
 * environment's gateway URL and issues tokens for a newly added account. Those tokens are served
 * from an in-memory TokensStore, and the three layers are wired with shared converters. One test
 * loads the windows, changes the school window, saves it and loads again; the other sends an
 * update for an unknown window id and expects 404. tearDown stops the gateway and clears the
 * gateway URL property.
 */
package com.fenlazo.cni.verizon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlazo.cni.verizon.activity.data.ActivityWindowDataProviderImpl;
import com.fenlazo.cni.verizon.activity.networking.ActivityWindowNetworkingImpl;
import com.fenlazo.cni.verizon.activity.service.ActivityWindowsServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsConverter;
import com.fenlazo.ring.commons.cni.converters.ActivityWindowsGroupConverter;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.Observable;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity windows (school and night hours) through the feature's service, data provider and
 * networking against the gateway stand-in: load a member's windows, change the school hours, load
 * them back; an unknown window is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWindowsGatewayTest {
    private GatewayStandIn gateway;
    private ActivityWindowsServiceImpl service;

    @Before
    public void setUp() throws Exception {
        // Started before the builder below reads Environments.getCurrent().gatewayUrl as its base
        // URL; tearDown clears PROPERTY_GATEWAY_URL afterwards.
        gateway = new GatewayStandIn().start().useForApp();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The store below serves tokens[0] as the access token and tokens[1] as the refresh token.
        String[] tokens = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"));
        // Read-only store: both setters do nothing and clearTokens just reports true, so any
        // refreshed tokens are dropped and every call keeps offering the issued pair.
        TokensStore store = new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(tokens[0])); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(tokens[1])); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        };
        // One converter instance goes to both the group converter and the networking layer, so
        // single windows and whole groups are converted alike.
        ActivityWindowsConverter converter = new ActivityWindowsConverter(new DayOfWeekConverter(), new TimeOfDayConverter());
        service = new ActivityWindowsServiceImpl(new ActivityWindowDataProviderImpl(new ActivityWindowNetworkingImpl(
                retrofit.create(ActivityWindowsApi.class), new AccessTokenValidatorImpl(store, retrofit.create(TokensApi.class)),
                new ActivityWindowsGroupConverter(converter), converter)));
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void schoolHoursChangedAndLoadedBack() {
        // blockingFirst takes the observable's first emission. The asserted starts, hour 8 for
        // school and 21 for night, are what the gateway returns for g1/kid1 before any change.
        ActivityWindowsGroupEntity before = service.fetchActivityWindowsGroup("g1", "kid1").blockingFirst();
        ActivityWindowsEntity school = before.getSchoolHours();
        assertEquals(Integer.valueOf(8), school.getStartTime().getHours());
        assertEquals(Integer.valueOf(21), before.getNightHours().getStartTime().getHours());

        // The loaded school entity is edited in place and sent under its own id, so its end time
        // and other fields go back as loaded.
        school.setStartTime(new TimeOfDayEntity().hours(9).minutes(30));
        school.setDays(Collections.singletonList(DayOfWeekEnum.MONDAY));
        service.updateActivityWindow("g1", "kid1", school.getId(), school).blockingAwait();

        ActivityWindowsGroupEntity after = service.fetchActivityWindowsGroup("g1", "kid1").blockingFirst();
        // The start prints zero-padded: 9 hours and 30 minutes give "09:30".
        assertEquals("09:30", after.getSchoolHours().getStartTime().toString());
        assertEquals(Collections.singletonList(DayOfWeekEnum.MONDAY), after.getSchoolHours().getDays());
        // The night window must come back unchanged by a school-only update.
        assertEquals(before.getNightHours().getStartTime(), after.getNightHours().getStartTime());
        // The gateway's request log shows that the update went out as a PUT to the window's own
        // path.
        assertTrue(gateway.received().contains("PUT /v1/groups/g1/users/kid1/activitywindows/" + school.getId()));
    }

    @Test
    public void unknownWindowIsRefused() {
        ActivityWindowsEntity school = service.fetchActivityWindowsGroup("g1", "kid1").blockingFirst().getSchoolHours();
        // blockingGet on a Completable returns the error instead of throwing it, so the
        // HttpException can be cast and its status read.
        Throwable error = service.updateActivityWindow("g1", "kid1", "no-such-window", school).blockingGet();
        assertEquals(404, ((HttpException) error).code());
    }
}
