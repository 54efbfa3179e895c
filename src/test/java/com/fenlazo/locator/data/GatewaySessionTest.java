package com.fenlazo.locator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.UpgradeConfigDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.ProhibitedCountriesBlockNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UpgradeConfigNetworkingImpl;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start's gateway calls through the data layer against the gateway stand-in: refreshing a
 * session that only has its refresh token left, the forced-upgrade check and the
 * prohibited-country check.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaySessionTest {
    private GatewayStandIn gateway;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        // Same stack as the app's: its OkHttp client and Gson instance, with RxJava 2 call
        // adapters so the API interfaces return reactive types that the tests block on.
        retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /** Tokens kept as the app's token store keeps them, without a database. */
    private static final class Tokens implements TokensStore {
        /**
         * Both tokens start null and are handed out through Optional.ofNullable, which is how the
         * validator sees a token that is not there.
         */
        String access;
        String refresh;

        @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
        @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(refresh)); }
        /**
         * Both setters overwrite the pair in memory, so a test can read back what the validator
         * stored after a refresh.
         */
        @Override public void setTokens(String accessToken, String refreshToken) { access = accessToken; refresh = refreshToken; }
        @Override public void storeTokens(String accessToken, String refreshToken) { setTokens(accessToken, refreshToken); }
        /**
         * Drops both tokens and reports success at once.
         */
        @Override public Observable<Boolean> clearTokens() { access = null; refresh = null; return Observable.just(true); }
    }

    @Test
    public void onlyARefreshTokenLeftBuysANewSession() {
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        Tokens tokens = new Tokens();
        // Index 1 of the issued pair is the refresh token. The access token stays null, so the
        // validator has no usable access token and must go to the tokens endpoint to refresh.
        tokens.refresh = gateway.state.issueTokens(account)[1];
        String access = new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)).getAccessTokenOrError().blockingGet();
        assertEquals(account, gateway.state.accountForAccessToken(access));
        assertEquals(access, tokens.access);
        assertNotEquals(null, tokens.refresh);
    }

    @Test
    public void oldVersionMustUpgrade() {
        // Versions strictly below 5.10 must upgrade. The expected FORCE_UPGRADE for 5.9.1 means
        // versions are compared by number, segment by segment: 5 = 5, then 9 < 10. As plain
        // strings, "5.9.1" would sort after "5.10".
        gateway.state.forceBelowVersion = "5.10";
        UpgradeConfigDataManagerImpl upgrades = new UpgradeConfigDataManagerImpl(
                new UpgradeConfigNetworkingImpl(retrofit.create(UpgradeConfigApi.class)));
        assertEquals("FORCE_UPGRADE", upgrades.getUpgradeConfig("5.9.1").blockingGet().getUpgradeAction());
        // The threshold itself is not below the threshold, so it gets NO_ACTION.
        assertEquals("NO_ACTION", upgrades.getUpgradeConfig("5.10").blockingGet().getUpgradeAction());
    }

    @Test
    public void deviceInAProhibitedCountryIsToldSoAndCanReport() {
        gateway.state.prohibitedAddresses.add("127.0.0.1");
        ProhibitedCountriesBlockNetworkingImpl networking =
                new ProhibitedCountriesBlockNetworkingImpl(retrofit.create(ProhibitedCountryApi.class));
        assertTrue(networking.checkProhibitedCountry().blockingGet().isProhibitedCountry);
        // blockingAwait waits for the report call to complete and rethrows if it fails.
        networking.reportProhibitedCountry("install-1", "127.0.0.1").blockingAwait();
        assertEquals("install-1@127.0.0.1", gateway.state.prohibitedReports.get(0));
    }
}
