package com.fenlazo.locator.presentation.addfm.selectmemeber;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Adding family members from the account's lines while signing up, through the line-selection
 * screen's presenter against the gateway stand-in: the plan's lines without an app user are
 * offered, the chosen one joins the plan, and a basic user then gets the basic sign-up dialog.
 * Choosing none asks whether to continue.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMemberTest {
    private GatewayStandIn gateway;
    /**
     * View calls in order, with their arguments appended as text, e.g. "showContinueDialog[true]".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Everything handed to showPotentialMembers, in the order given.
     */
    private final List<AddFMViewModel> offered = new ArrayList<>();
    private AddFMServiceImpl addMembers;
    /** Held here: the presenter keeps its view weakly. */
    private SelectMemberContract.View view;

    @Before
    public void setUp() throws Exception {
        // Must come before presenter(), which builds its Retrofit base URL from
        // Environments.getCurrent().gatewayUrl.
        gateway = new GatewayStandIn().start().useForApp();
        // io work runs inline on the test thread, so each network call finishes before the next
        // line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Rx is reset before the gateway stops, and the gateway URL property is cleared so later
        // tests start without it.
        RxJavaPlugins.reset();
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void theChosenLineJoinsThePlanAndABasicUserGetsTheBasicDialog() {
        SelectMemberPresenter presenter = presenter();
        presenter.onViewShowing();
        shadowOf(Looper.getMainLooper()).idle();
        // The parent's own line, 5550001, is not offered, and the two free lines come as 5550002
        // then 5550003, not in the plan's order.
        assertEquals(Arrays.asList("5550002", "5550003"), Arrays.asList(offered.get(0).getMdn(), offered.get(1).getMdn()));

        // Marks 5550003 as chosen under the name Sam, as saving in the member editor would.
        addMembers.selectMember("5550003", "Sam", null, false).blockingAwait(); // the member editor's save
        // The first argument is the number of lines offered (2), the second the chosen ones.
        presenter.onAddMembersClicked(offered.size(), Collections.singletonList(offered.get(1)));
        shadowOf(Looper.getMainLooper()).idle();

        JsonArray saved = ((JsonObject) gateway.state.subscriptions.get("fam-1")).getAsJsonArray("family");
        // All three lines are kept, and the chosen line, still first, now carries a userId.
        assertEquals(3, saved.size()); // the other lines kept
        assertEquals("5550003", saved.get(0).getAsJsonObject().get("mdn").getAsString());
        assertTrue("the chosen line's member", saved.get(0).getAsJsonObject().has("userId"));
        // The FREE tier from PremiumService is what leads to the basic dialog after the save.
        assertEquals(Arrays.asList("showPotentialMembers", "showBasicSignUpDialog"), calls);
    }

    @Test
    public void choosingNoLineAsksWhetherToContinue() {
        SelectMemberPresenter presenter = presenter();
        // Two lines offered and none chosen: nothing is saved and the view is asked to confirm.
        presenter.onAddMembersClicked(2, Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("showContinueDialog[true]"), calls);
        // Still the HashMap that presenter() put, so no request changed the plan.
        assertTrue(gateway.state.subscriptions.get("fam-1") instanceof HashMap); // the plan as set up: nothing saved
    }

    @Test
    public void continuingWithoutALineGetsTheSignUpDialogAndGoingBackDoesNot() {
        SelectMemberPresenter presenter = presenter();
        presenter.onDialogResult(false); // the continue dialog dismissed (Go back)
        shadowOf(Looper.getMainLooper()).idle();
        // Going back produces no view call at all.
        assertEquals(Collections.emptyList(), calls);
        presenter.onDialogResult(true); // its Continue button
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("showBasicSignUpDialog"), calls);
    }

    private SelectMemberPresenter presenter() {
        // Built with the same parts the app uses: its OkHttp client, its Gson and the RxJava2 call
        // adapter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // issueTokens returns the tokens as an array, with the access token at index 0.
        String access = gateway.state.issueTokens(account)[0];
        // A fixed token store: the issued access token, no refresh token, and no-op setters.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
        Map<String, Object> plan = new HashMap<>();
        plan.put("groupId", "fam-1");
        // The plan puts the parent's line between the two free ones, so the offered order can be
        // checked against it.
        plan.put("family", Arrays.asList(line("5550003", null), line("5550001", account.userId), line("5550002", null)));
        gateway.state.subscriptions.put("fam-1", plan);

        Group family = new Group().setId("fam-1");
        // Answers by method name; any method not listed returns the fam-1 group.
        CurrentGroupAndUserService current = service(CurrentGroupAndUserService.class, (name, args) -> {
            switch (name) {
                case "isCurrentUserSecondaryParent": return Single.just(false);
                case "getCurrentUser": return Maybe.just(new User().setId(account.userId));
                default: return Maybe.just(family);
            }
        });
        // Every PremiumService call reports the FREE tier, which makes the user basic.
        PremiumService basic = service(PremiumService.class, (name, args) ->
                Single.just(new SubscriptionState(SubscriptionState.PricingTier.FREE)));
        // The real subscription service over real networking; its OverviewService proxy completes
        // immediately.
        VzwSubscriptionServiceImpl subscriptions = new VzwSubscriptionServiceImpl(new VzwSubscriptionDataManagerImpl(
                new VzwSubscriptionNetworkingImpl(validator, retrofit.create(SubscriptionApi.class), null, retrofit.create(MeApi.class)), null),
                service(OverviewService.class, (name, args) -> Completable.complete()));
        // No user is found by number, and the edit and image services answer null, since these
        // tests never reach them.
        addMembers = new AddFMServiceImpl(current, subscriptions, service(UserFinderService.class, (name, args) -> Maybe.empty()),
                basic, service(EditUserService.class, (name, args) -> null), service(UserImageService.class, (name, args) -> null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SelectMemberPresenter presenter = new SelectMemberPresenter(true, false, current,
                service(AttributionUtils.class, (name, args) -> null), addMembers, new ProfileIconGenerator(activity, new MapMarkerProvider(activity)),
                service(ResourceProvider.class, (name, args) -> 48), service(OnboardingActionService.class, (name, args) -> Maybe.empty()),
                new SignUpEvents());
        // getActivity returns the Robolectric activity. showPotentialMembers also keeps its list,
        // and other calls declared on the contract's View are recorded. Boolean methods answer
        // false, because a null return cannot be unboxed to a primitive.
        presenter.attachView(view = (SelectMemberContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SelectMemberContract.View.class, ActivityProvider.class}, (p, method, args) -> {
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    if (method.getName().equals("showPotentialMembers")) {
                        offered.addAll((List<AddFMViewModel>) args[0]);
                        calls.add(method.getName());
                    } else if (method.getDeclaringClass() == SelectMemberContract.View.class) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        return presenter;
    }

    private static Map<String, Object> line(String mdn, String userId) {
        Map<String, Object> line = new HashMap<>();
        line.put("mdn", mdn);
        line.put("userId", userId);
        // A free line can only be MANAGED_USER; a taken line is PRIMARY_ADMIN.
        line.put("potentialRoles", Collections.singletonList(userId == null ? "MANAGED_USER" : "PRIMARY_ADMIN"));
        return line;
    }
}
