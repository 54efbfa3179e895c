package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertEquals;

import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The family's plan through the premium service against the gateway stand-in: moving to premium, and the
 * subscription sync the parent role runs after the overview, which a family without a subscription yet must pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumSubscriptionTest {
    private GatewayStandIn gateway;
    private PremiumServiceImpl premium;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
        VzwSubscriptionServiceImpl subscriptions = new VzwSubscriptionServiceImpl(new VzwSubscriptionDataManagerImpl(
                new VzwSubscriptionNetworkingImpl(validator, retrofit.create(SubscriptionApi.class), null, retrofit.create(MeApi.class)), null),
                proxy(OverviewService.class, Completable.complete()));
        Group family = new Group().setId("fam-1");
        premium = new PremiumServiceImpl(proxy(CurrentGroupAndUserService.class, Maybe.just(family)),
                proxy(OverviewDataManager.class, null), subscriptions);
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
        ClientFlags.get().isVzwSubscriptionTierEnabled = false;
    }

    /** A collaborator whose every call answers the same value. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> answer);
    }

    @Test
    public void movingToPremiumIsWhatTheGatewayAnswersNext() {
        assertEquals(SubscriptionState.PricingTier.FREE, premium.getSubscriptionState().blockingFirst().getCurrentTier());
        premium.changePricingTier(SubscriptionState.PricingTier.PREMIUM).blockingAwait();
        assertEquals(SubscriptionState.PricingTier.PREMIUM, premium.getSubscriptionState().blockingFirst().getCurrentTier());
    }

    @Test
    public void subscriptionSyncPassesAFamilyWithoutSubscription_andSkipsTheGatewayWithTheFlagOff() {
        ClientFlags.get().isVzwSubscriptionTierEnabled = true;
        premium.syncSubscription().test().awaitDone(5, TimeUnit.SECONDS).assertComplete();

        gateway.stop();
        ClientFlags.get().isVzwSubscriptionTierEnabled = false;
        premium.syncSubscription().test().assertComplete();
    }
}
