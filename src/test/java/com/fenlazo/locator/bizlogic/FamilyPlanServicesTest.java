package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl;
import com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The family's carrier plan through the services against the gateway stand-in: moving to premium, the subscription
 * sync the parent role runs after the overview (which a family without a subscription yet must pass), and adding
 * the plan's lines that have no app user yet as family members.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyPlanServicesTest {
    /**
     * Recreated for every test by setUp.
     */
    private GatewayStandIn gateway;
    private GatewayState.Account account;
    private VzwSubscriptionServiceImpl subscriptions;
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
        account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // Index 0 is the access token, which the store below returns for every request.
        String access = gateway.state.issueTokens(account)[0];
        // An in-memory store fixed to that one access token, with no refresh token; writes and
        // clears are ignored, so the token the requests send never changes.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
        // The OverviewService proxy completes every call at once.
        subscriptions = new VzwSubscriptionServiceImpl(new VzwSubscriptionDataManagerImpl(
                new VzwSubscriptionNetworkingImpl(validator, retrofit.create(SubscriptionApi.class), null, retrofit.create(MeApi.class)), null),
                proxy(OverviewService.class, Completable.complete()));
        Group family = new Group().setId("fam-1");
        // The current group is always fam-1, and every OverviewDataManager call answers null.
        premium = new PremiumServiceImpl(proxy(CurrentGroupAndUserService.class, Maybe.just(family)),
                proxy(OverviewDataManager.class, null), subscriptions);
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
        // ClientFlags.get() is shared by the whole process, so the flag set in a test is reset
        // here.
        ClientFlags.get().isVzwSubscriptionTierEnabled = false;
    }

    /** A collaborator whose every call answers the same value. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        // The same answer comes back for every method of the type, equals, hashCode and toString
        // included.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> answer);
    }

    @Test
    public void movingToPremiumIsWhatTheGatewayAnswersNext() {
        assertEquals(SubscriptionState.PricingTier.FREE, premium.getSubscriptionState().blockingFirst().getCurrentTier());
        premium.changePricingTier(SubscriptionState.PricingTier.PREMIUM).blockingAwait();
        assertEquals(SubscriptionState.PricingTier.PREMIUM, premium.getSubscriptionState().blockingFirst().getCurrentTier());
    }

    @Test
    public void theLinesWithoutAppUserAreOfferedAndTheNamedOneIsAddedToThePlan() {
        // Plan for fam-1 with three lines: 5550001 belongs to the signed-in parent, while 5550002
        // and 5550003 have no app user.
        Map<String, Object> plan = new HashMap<>();
        plan.put("groupId", "fam-1");
        plan.put("family", Arrays.asList(line("5550001", account.userId, "PRIMARY_ADMIN"), line("5550002", null, "MANAGED_USER"),
                line("5550003", null, "MANAGED_USER")));
        gateway.state.subscriptions.put("fam-1", plan);
        // The current user is the parent, and UserFinderService finds nobody for any query.
        AddFMServiceImpl addMembers = new AddFMServiceImpl(proxy(CurrentGroupAndUserService.class, Maybe.just(new User().setId(account.userId))),
                subscriptions, proxy(UserFinderService.class, Maybe.empty()), proxy(PremiumService.class, null),
                proxy(EditUserService.class, null), proxy(UserImageService.class, null));
        Group family = new Group().setId("fam-1");

        // Only the two lines whose userId is null are offered, so the count is 2; the parent's
        // line is left out.
        List<FamilyMemberModel> offered = addMembers.loadFamilyMembers(family, false).blockingGet();
        assertEquals(2, offered.size());
        assertTrue(offered.get(0) instanceof FamilyMemberModel.Potential);
        addMembers.selectMember("5550003", "Sam", null, false).blockingAwait();
        assertTrue(addMembers.hasMemberNamed("5550002", "Sam").blockingGet());
        addMembers.saveSelectedMembers(family).blockingAwait();

        JsonArray saved = ((JsonObject) gateway.state.subscriptions.get("fam-1")).getAsJsonArray("family");
        assertEquals(3, saved.size()); // the other lines kept
        // The named line keeps its third place, index 2, and now has a member.
        assertEquals("5550003", saved.get(2).getAsJsonObject().get("mdn").getAsString());
        assertTrue("the named line's member", saved.get(2).getAsJsonObject().has("userId"));
    }

    /**
     * One plan line; a null userId marks a line with no app user yet, and potentialRoles is a
     * one-element list.
     */
    private static Map<String, Object> line(String mdn, String userId, String role) {
        Map<String, Object> line = new HashMap<>();
        line.put("mdn", mdn);
        line.put("userId", userId);
        line.put("potentialRoles", Arrays.asList(role));
        return line;
    }

    @Test
    public void subscriptionSyncPassesAFamilyWithoutSubscription_andSkipsTheGatewayWithTheFlagOff() {
        // With the flag on, the sync goes to the gateway, and for fam-1, which has no subscription
        // entry, it must still complete within 5 seconds.
        ClientFlags.get().isVzwSubscriptionTierEnabled = true;
        premium.syncSubscription().test().awaitDone(5, TimeUnit.SECONDS).assertComplete();

        gateway.stop();
        ClientFlags.get().isVzwSubscriptionTierEnabled = false;
        premium.syncSubscription().test().assertComplete();
    }
}
