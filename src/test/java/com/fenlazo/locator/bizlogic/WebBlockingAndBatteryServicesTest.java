package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.bizlogic.battery.BatteryStateModel;
import com.fenlazo.locator.bizlogic.battery.impl.BatteryServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.DomainPolicy;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Blocking what a member visited (a content-filter policy, or a single domain) through WebAppBlockingServiceImpl,
 * and the member's battery state the battery service starts from, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBlockingAndBatteryServicesTest {
    private GatewayStandIn gateway;
    private GatewayState.Account account;
    private Retrofit retrofit;
    private AccessTokenValidatorImpl validator;
    /**
     * This is the family every call runs in: the current-group proxy in blocking() answers it, and
     * the gateway keys member policies as "fam-1/<member>".
     */
    private final Group family = new Group().setId("fam-1");

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // This account's tokens authorize every call; only the first issued token, used as the
        // access token, is kept.
        account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        // The token store is fixed to that access token and has no refresh token; setting, storing
        // and clearing tokens change nothing here.
        validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
    }

    @After
    public void tearDown() {
        gateway.stop();
        // Clears the system property that names the gateway URL, so it does not outlive this test.
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /** A collaborator whose every call answers the same value. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        // The handler ignores the method and its arguments, so every call, including equals,
        // hashCode and toString, returns answer. With a null answer, any method returning a
        // primitive would throw NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> answer);
    }

    /**
     * Builds the blocking service over the real policy networking and data layers. The
     * current-group manager answers the family as a Maybe, and the categories manager and controls
     * service return null from any call.
     */
    private WebAppBlockingService blocking() {
        PoliciesServiceImpl policies = new PoliciesServiceImpl(new PoliciesDataManagerImpl(
                new PoliciesNetworkingImpl(validator, retrofit.create(PoliciesApi.class))), proxy(CategoriesDataManager.class, null));
        return new WebAppBlockingServiceImpl(new PoliciesInteractor(proxy(CurrentGroupDataManager.class, Maybe.just(family)), policies,
                proxy(ControlsService.class, null)));
    }

    @Test
    public void blockingAVisitedSitesPolicyReachesTheGateway_onceOnly_andUnblockingLiftsIt() {
        // Seeds the gateway with one restriction policy, "pol-games" in category "cat-1", which
        // the visited domain below points at.
        Map<String, Object> games = new HashMap<>();
        games.put("id", "pol-games");
        games.put("name", "Games");
        games.put("categoryId", "cat-1");
        gateway.state.restrictions.add(games);
        WebAppBlockingService service = blocking();
        WeightedDomain visited = new WeightedDomain("games.example", 0.5, "games.example", "cat-1", "pol-games");
        // This domain points at "pol-news", a policy the gateway was never given.
        WeightedDomain other = new WeightedDomain("news.example", 0.5, "news.example", "cat-2", "pol-news");

        // The first block stores the policy id in the member's blockedPolicyIds on the gateway.
        // Repeating it reports AlreadyBlocked, and blocking a policy the gateway lacks reports
        // PolicyNotFound.
        assertEquals(WebAppBlockingService.PolicyBlockResult.Ok.INSTANCE, service.blockPolicy("kid-1", visited).blockingGet());
        assertEquals("pol-games", gateway.state.userPolicies.get("fam-1/kid-1").getAsJsonArray("blockedPolicyIds").get(0).getAsString());
        assertEquals(WebAppBlockingService.PolicyBlockResult.AlreadyBlocked.INSTANCE, service.blockPolicy("kid-1", visited).blockingGet());
        assertEquals(WebAppBlockingService.PolicyBlockResult.PolicyNotFound.INSTANCE, service.blockPolicy("kid-1", other).blockingGet());
        // The map answers per domain: true only for the one whose policy was blocked.
        Map<WeightedDomain, Boolean> blocked = service.getBlockedMap("kid-1", Arrays.asList(visited, other)).blockingGet();
        assertTrue(blocked.get(visited));
        assertFalse(blocked.get(other));

        // blockingAwait waits for the unblock to finish before the map is read again.
        service.unblockPolicy("kid-1", visited).blockingAwait();
        assertFalse(service.getBlockedMap("kid-1", Arrays.asList(visited)).blockingGet().get(visited));
    }

    @Test
    public void blockingASiteWithoutPolicyAddsOneDomainRule_andUnblockingRemovesIt() {
        WebAppBlockingService service = blocking();
        // The category and policy ids are empty, so only the domain itself can be blocked.
        WeightedDomain visited = new WeightedDomain("blog.example", 1.0, "blog.example", "", "");

        // Adding the same domain rule twice yields New, then ExistSameCategory, and the gateway
        // still holds a single domain policy for the member.
        assertEquals(WebAppBlockingService.DomainAddResult.New.INSTANCE,
                service.addDomainPolicy("kid-1", new DomainPolicy("blog.example", DomainPolicy.BLOCK_DOMAIN)).blockingGet());
        assertEquals(WebAppBlockingService.DomainAddResult.ExistSameCategory.INSTANCE,
                service.addDomainPolicy("kid-1", new DomainPolicy("blog.example", DomainPolicy.BLOCK_DOMAIN)).blockingGet());
        assertEquals(1, gateway.state.userPolicies.get("fam-1/kid-1").getAsJsonArray("domainPolicies").size());
        assertTrue(service.getBlockedMap("kid-1", Arrays.asList(visited)).blockingGet().get(visited));
        // Rules are kept under each member's key, so kid-2 in the same family still sees the site
        // unblocked.
        assertFalse("another member is not blocked", service.getBlockedMap("kid-2", Arrays.asList(visited)).blockingGet().get(visited));

        service.unblockDomain("kid-1", "blog.example").blockingAwait();
        assertFalse(service.getBlockedMap("kid-1", Arrays.asList(visited)).blockingGet().get(visited));
    }

    @Test
    public void batteryStateStartsFromTheLastKnownLevel_orEmptyWhenTheGatewayHeardNothing() {
        // Seeds the gateway's last-known record for kid-1 with a battery state at level 42; kid-2
        // gets no record.
        JsonObject battery = new JsonObject();
        battery.addProperty("userId", "kid-1");
        battery.addProperty("level", 42);
        battery.addProperty("status", "DISCHARGING");
        JsonObject known = new JsonObject();
        known.add("lastKnownBatteryState", battery);
        gateway.state.lastKnowns.put("kid-1", known);
        // Only the last-knowns lookup is real; the other networking and data-manager dependencies
        // are passed as null, and this test reaches only that lookup.
        OverviewDataManagerImpl overview = new OverviewDataManagerImpl(new OverviewNetworkingImpl(validator, null,
                retrofit.create(LastKnownsApi.class), null, null), null, null, null, null, null, null);
        // The event subscriber never emits, so the first battery value comes from the last-known
        // fetch alone.
        BatteryServiceImpl service = new BatteryServiceImpl(RuntimeEnvironment.getApplication(),
                proxy(CurrentGroupAndUserService.class, Maybe.just(family)), proxy(EventSubscriber.class, Observable.never()),
                null, overview, null, null, null);

        assertEquals(new BatteryStateModel("kid-1", 42), service.getBatteryState("kid-1").blockingFirst());
        // With no record on the gateway, the first value is the empty model rather than an error.
        assertEquals(BatteryStateModel.Companion.getEmpty(), service.getBatteryState("kid-2").blockingFirst());
    }
}
