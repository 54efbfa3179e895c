/*
 * Builds the app's networking, data-manager and service classes by hand, points them at a
 * GatewayStandIn started fresh for each test, and checks both what the services return and what
 * the gateway state holds afterwards. Each test seeds gateway.state, builds only the chain it
 * needs (passing null or empty sets for the collaborators it leaves out), and blocks on the Rx
 * result. Every call is authenticated as one seeded account through a fixed token store. tearDown
 * stops the gateway and clears the gateway URL property so the next test starts clean.
 */
package com.fenlazo.locator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlazo.locator.bizlogic.MeServiceImpl;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.CategoriesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MeDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.CategoriesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MeNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.enums.TimeLimitsException;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;
import com.fenlazo.ring.gateway.api.CategoriesApi;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The signed-in user's data calls through the bizlogic services and data managers against the
 * gateway stand-in: the overview sync that stores the family, the push token a device registers (and drops at sign-out), the
 * content-filter category and restriction lookups, and a child's usage limits.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayDataManagersTest {
    /**
     * A new instance is started in setUp and stopped in tearDown, so seeded state never carries
     * over between tests.
     */
    private GatewayStandIn gateway;
    private Retrofit retrofit;
    /**
     * The account whose access token every call in this class carries; tests compare its id and
     * push token with what the services report.
     */
    private GatewayState.Account account;
    /**
     * Shared by every networking object built in the tests, so all of them authenticate the same
     * way.
     */
    private AccessTokenValidator validator;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        // The base URL is read from Environments.getCurrent() after useForApp; tearDown clears the
        // same property so later tests do not inherit it.
        retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // Only the access token, element 0 of the issued pair, is kept.
        String access = gateway.state.issueTokens(account)[0];
        // The store always answers with that one access token and an empty refresh token, and its
        // setters discard what they are given, so every call uses the same token.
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
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void overviewSyncStoresTheFamilyAndFindsTheSignedInUser() {
        // Two groups are seeded: fam-1 has a name and contains the signed-in user, while fam-2
        // holds only an unrelated member.
        gateway.state.groupNames.put("fam-1", "Our family");
        gateway.state.groupUsers.put("fam-1", new ArrayList<>(Arrays.asList(
                entry("id", account.userId, "name", "Pat", "role", "PRIMARY_PARENT"),
                entry("id", "kid-1", "name", "Sam", "mdn", "5551234", "role", "CHILD"))));
        gateway.state.groupUsers.put("fam-2", new ArrayList<>(Collections.singletonList(entry("id", "other", "name", "Lee"))));
        InMemoryDataStore store = new InMemoryDataStore();
        // The same InMemoryDataStore fills three constructor slots, so what the overview sync
        // writes is where the group and user lookups read.
        OverviewDataManagerImpl overview = new OverviewDataManagerImpl(new OverviewNetworkingImpl(validator,
                retrofit.create(OverviewApi.class), null, null, store), store, null, store, null, null, Collections.emptySet());
        CurrentGroupDataManagerImpl currentGroup = new CurrentGroupDataManagerImpl(
                new CurrentGroupStoreImpl(store, RuntimeEnvironment.getApplication().getSharedPreferences("current-group", 0)), overview);

        // The current group comes back with the seeded name, and its child member's role is parsed
        // from the string CHILD into the enum.
        Group group = currentGroup.getCurrentGroup().blockingGet();
        assertEquals("Our family", group.getName());
        assertEquals(UserRole.CHILD, group.getGroupMember("kid-1").getRole());
        // Although two groups are seeded on the gateway, exactly one Group is expected in the
        // store after the sync.
        assertEquals(1, store.findAll(Group.class).blockingFirst().size());
        // The current user is the member whose id matches the signed-in account, looked up through
        // the same overview manager.
        assertEquals("Pat", new CurrentUserDataManagerImpl(overview).getCurrentUser().blockingGet().getName());
    }

    @Test
    public void pushTokenIsRegisteredWithTheGatewayAndDroppedAtSignOut() {
        MeServiceImpl meService = new MeServiceImpl(new MeDataManagerImpl(
                new MeNetworkingImpl(validator, retrofit.create(MeApi.class), null, null), null, null, Collections.emptySet()));
        // Registering writes the token onto the account in gateway state; logout must set it back
        // to null.
        meService.registerDevice("fcm-token-1").blockingAwait();
        assertEquals("fcm-token-1", account.pushToken);
        meService.logout().blockingAwait();
        assertNull(account.pushToken);
    }

    @Test
    public void aCallRefusedForAnOlderTokenKeepsTheCurrentSession() {
        // A one-element array lets the lambda below count logouts, since a captured local must be
        // effectively final.
        int[] logouts = {0};
        LogoutHandler logoutHandler = new LogoutHandler() {
            @Override public Completable logout() { return Completable.fromAction(() -> logouts[0]++); }
            @Override public Completable logOut() { return logout(); }
            @Override public Completable clearPreviousSession() { return Completable.complete(); }
        };
        // Unlike the other tests, this MeApi is built by RetrofitModule with an
        // AccessTokenInterceptor that holds the counting logout handler, so a refused response
        // passes through it.
        MeApi me = new RetrofitModule().retrofit(null, new GsonModule().providesGson(), new OkHttpModule().provideOkHttpClient(),
                new AccessTokenInterceptor(() -> validator, null, () -> logoutHandler, null, null)).create(MeApi.class);
        // The call carries a token other than the current one; its error is swallowed by
        // onErrorComplete because only the logout count matters.
        me.getMe("an-older-token", null, null).ignoreElements().onErrorComplete().blockingAwait();
        // A call refused for an outdated token must not sign the user out, so the count stays at
        // zero.
        assertEquals(0, logouts[0]);
    }

    @Test
    public void categoryAndItsRestrictionsAreFoundByCategoryId() {
        gateway.state.categories.add(entry("id", "social", "name", "Social media"));
        gateway.state.categories.add(entry("id", "games", "name", "Games"));
        // r1 and r3 share categoryId social, and r3's name does not match the category's, so the
        // lookup below must go by categoryId and not by name.
        gateway.state.restrictions.add(entry("id", "r1", "name", "Social media", "categoryId", "social"));
        gateway.state.restrictions.add(entry("id", "r2", "name", "Games", "categoryId", "games"));
        gateway.state.restrictions.add(entry("id", "r3", "name", "chat.example", "categoryId", "social"));
        PoliciesServiceImpl policies = new PoliciesServiceImpl(
                new PoliciesDataManagerImpl(new PoliciesNetworkingImpl(validator, retrofit.create(PoliciesApi.class))),
                new CategoriesDataManagerImpl(new CategoriesNetworkingImpl(validator, retrofit.create(CategoriesApi.class), null), null));

        assertEquals("Games", policies.getCategoryById("games").blockingGet().getName());
        List<Restriction> social = policies.getRestrictionsByCategoryIds("social").blockingGet();
        // Two restrictions come back in seeding order, r1 then r3; r2 belongs to games and is left
        // out.
        assertEquals(2, social.size());
        assertEquals("r1", social.get(0).getId());
        assertEquals("r3", social.get(1).getId());
        // With no category ids at all, the result is an empty list rather than every restriction.
        assertEquals(0, policies.getRestrictionsByCategoryIds().blockingGet().size());
    }

    @Test
    public void usageLimitSetIsReadBackAndReloadedFromTheGateway() {
        LimitsDataManagerImpl limitsData = new LimitsDataManagerImpl(new LimitsNetworkingImpl(validator,
                retrofit.create(UsageControlsApi.class), new LimitConverter(new LimitTypeConverter())));
        // Only the limits data manager is supplied; the other two constructor arguments are null.
        LimitsServiceImpl limits = new LimitsServiceImpl(null, limitsData, null);
        LimitEntity data = new LimitEntity(LimitTypeEntity.DATA);
        data.setEnabled(true);
        data.setThreshold(2.5);
        // Writes a DATA limit with threshold 2.5 for child-1 in group g1 to the gateway.
        limits.setLimit("g1", "child-1", data).blockingAwait();

        // The limit is looked up by its type string: DATA finds the stored 2.5, while TEXT, never
        // set, gives null.
        assertEquals(2.5, limits.getLimit("g1", "child-1", "DATA").blockingGet().getThreshold(), 0.0);
        assertNull(limits.getLimit("g1", "child-1", "TEXT").blockingGet());
        // fetchLimits reloads from the gateway; the first entry keeps type DATA and threshold 2.5,
        // so the value survives the round trip through the converters.
        LimitEntity reloaded = limits.fetchLimits("g1", "child-1").blockingGet().get(0);
        assertEquals(LimitTypeEntity.DATA, reloaded.getType());
        assertEquals(2.5, reloaded.getThreshold(), 0.0);
    }

    @Test
    public void refusedTimeRestrictionIsToldApartByItsConflictBody() {
        // All collaborators are null, so toTimeLimitsException works from the exception alone.
        LimitsServiceImpl limits = new LimitsServiceImpl(null, null, null);
        // When both flags are true, duplicateTimeRestriction wins over limitReached and gives
        // DUPLICATE_RESTRICTION.
        assertEquals(TimeLimitsException.DUPLICATE_RESTRICTION, limits.toTimeLimitsException(
                conflict("{\"cause\":{\"duplicateTimeRestriction\":true,\"limitReached\":true}}")));
        assertEquals(TimeLimitsException.LIMITS_REACHED, limits.toTimeLimitsException(
                conflict("{\"cause\":{\"limitReached\":true}}")));
        // A body that is not JSON does not throw; it maps to GENERIC_ERROR.
        assertEquals(TimeLimitsException.GENERIC_ERROR, limits.toTimeLimitsException(conflict("not json")));
    }

    private static HttpException conflict(String body) {
        // Wraps a 409 response with a JSON media type and the given body, the shape the conflict
        // mapping above reads.
        return new HttpException(Response.error(409, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /**
     * Pairs the arguments as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its last value.
     */
    private static Map<String, Object> entry(String... keysAndValues) {
        Map<String, Object> entry = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return entry;
    }
}
