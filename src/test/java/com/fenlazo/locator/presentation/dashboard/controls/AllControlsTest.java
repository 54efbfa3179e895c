/*
 * Tests the All Controls view alone in a RingNavigatorActivity. open builds SdkProvisions from the
 * services a test passes plus fixed answers for Sam (kid-1) in group g1, starts the activity and
 * points the view at kid-1. Usage limits go through the real LimitsServiceImpl, data manager and
 * Retrofit chain to a started gateway. Places, schedule checks, premium state and content policies
 * come from quiet proxies instead. Card taps post request events that the four subscribers collect
 * in arrival order, await pumps the main looper until a condition holds, and tearDown undoes the
 * process-wide settings.
 */
package com.fenlazo.locator.presentation.dashboard.controls;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.RequestLocationAlertsViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.commons.cni.models.Category;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.ScheduleCheck;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.locator.events.RequestContactsViewEvent;
import com.fenlazo.locator.events.RequestUsageLimitsViewEvent;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The dashboard's "All Controls" section for a member: its usage limits card counts the limits the
 * gateway stand-in holds for the member, the content filters card shows only for a member enrolled
 * in the home network, and tapping the usage limits card asks for that member's limits screen. The
 * location alerts card counts the member's places and schedule checks and opens a premium member's
 * alerts; the content filters card counts the active filters and opens the member's filters.
 */
@RunWith(RobolectricTestRunner.class)
public class AllControlsTest {
    /**
     * A new gateway for each test instance. Only limitsOverGateway starts it, while tearDown stops
     * it after every test.
     */
    private final GatewayStandIn gateway = new GatewayStandIn();
    /**
     * Every request event of the four subscribed kinds, in the order they were posted. Tests read
     * it by index.
     */
    private final List<Object> requests = new ArrayList<>();

    @After
    public void tearDown() {
        gateway.stop();
        // The system property and the client flags are process-wide, so each is cleared here to
        // keep one test's settings out of the next.
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
        ClientFlags.get().usageLimitsCountEnabled = false;
        ClientFlags.get().isPinnedLocations = false;
        ClientFlags.get().contentFiltersEnrollmentCheck = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RequestUsageLimitsViewEvent event) {
        requests.add(event);
    }

    @Subscribe
    public void onEvent(RequestLocationAlertsViewEvent event) {
        requests.add(event);
    }

    @Subscribe
    public void onEvent(RequestContentFiltersViewEvent event) {
        requests.add(event);
    }

    @Subscribe
    public void onEvent(RequestContactsViewEvent event) {
        requests.add(event);
    }

    @Test
    public void controlsCountTheGatewaysLimitsAndOpenTheMembersLimits() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Sets the app context statically before the limits chain is built over it.
        FenlaZoApplication.setAppContext(app);
        ClientFlags.get().usageLimitsCountEnabled = true;
        EventBus.getDefault().register(this);
        LimitsServiceImpl limits = limitsOverGateway();
        // Two enabled limits of different types are stored on the gateway through the same service
        // the card reads, so the card should say 2. blockingAwait lets each write finish before
        // the activity opens.
        limits.setLimit("g1", "kid-1", limit(LimitTypeEntity.DATA)).blockingAwait();
        limits.setLimit("g1", "kid-1", limit(LimitTypeEntity.TEXT)).blockingAwait();

        // NOT_ENROLLED is what keeps the content filters card out of the texts checked below. The
        // limits service passed here replaces the quiet default.
        RingNavigatorActivity activity = open(HomeNetworkEnrollment.NOT_ENROLLED, Map.of("getLimitsService", limits));
        // The count arrives after the load on the io scheduler, so it is awaited before the texts
        // are read.
        await(() -> Screen.texts(activity).contains("2 limits set"));

        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Sam's controls"));
        assertTrue(texts.contains(app.getString(R.string.controls_usage_limits)));
        assertFalse(texts.contains(app.getString(R.string.controls_content_filters)));

        activity.findViewById(R.id.usage_limits_control_container).findViewById(R.id.root).performClick();
        await(() -> !requests.isEmpty());
        RequestUsageLimitsViewEvent open = (RequestUsageLimitsViewEvent) requests.get(0);
        // Group id, member id and kids-plan flag are joined so that one assert checks all three.
        // false matches the isKidsPlanChild answer in open.
        assertEquals("g1/kid-1/false", open.getGroup().getId() + "/" + open.getUser().getId() + "/" + open.isKidsPlan());

        activity.findViewById(R.id.contacts_control_container).findViewById(R.id.root).performClick();
        // Waits for a second entry, because index 0 still holds the usage-limits request.
        await(() -> requests.size() > 1); // the contacts card opens the member's contacts
        assertEquals("kid-1", ((RequestContactsViewEvent) requests.get(1)).getUser().getId());
    }

    @Test
    public void locationAlertsCardCountsTheMembersPlacesAndScheduleChecksAndOpensItsAlerts() throws Exception {
        ClientFlags.get().isPinnedLocations = true;
        EventBus.getDefault().register(this);
        // Two places plus one schedule check make up the "3 alerts set" awaited below. A PREMIUM
        // subscription is what lets the card open the alerts.
        RingNavigatorActivity activity = open(HomeNetworkEnrollment.NOT_ENROLLED, Map.of(
                "getPlaceService", quiet(PlaceService.class, Map.of("getPlaces", Single.just(List.of(new Place(), new Place())))),
                "getScheduleCheckService", quiet(ScheduleCheckService.class, Map.of("getScheduleChecks", Single.just(List.of(new ScheduleCheck())))),
                "getPremiumService", quiet(PremiumService.class, Map.of("getSubscriptionStateFromOverview",
                        Single.just(new SubscriptionState(SubscriptionState.PricingTier.PREMIUM))))));
        await(() -> Screen.texts(activity).contains("3 alerts set"));

        activity.findViewById(R.id.location_alerts_control_container).findViewById(R.id.root).performClick();
        await(() -> !requests.isEmpty()); // a premium member's phone: the member's location alerts
        assertEquals("kid-1", ((RequestLocationAlertsViewEvent) requests.get(0)).getUser().getId());
    }

    @Test
    public void contentFiltersCardCountsTheActiveFiltersAndOpensTheMembersFilters() throws Exception {
        ClientFlags.get().contentFiltersEnrollmentCheck = true;
        EventBus.getDefault().register(this);
        Category games = new Category("c1", "Games", "Games", null);
        Category news = new Category("c2", "News", "News", null);
        // ENROLLED together with the enrollment-check flag lets the filters card show. The two
        // restrictions point at c1 and c2, the ids of the two categories.
        RingNavigatorActivity activity = open(HomeNetworkEnrollment.ENROLLED, Map.of("getPoliciesService", quiet(PoliciesService.class,
                Map.of("getCategories", Single.just(List.of(games, news)), "getRestrictions", Single.just(new ArrayList<>(List.of(
                        new Restriction("all", "all", "c1", true, true, false), new Restriction("a.com", "a.com", "c2", false, false, false))))))));
        await(() -> Screen.texts(activity).contains("1 filter active")); // Games is on, News has no filter on

        activity.findViewById(R.id.content_filtering_control_container).findViewById(R.id.root).performClick();
        await(() -> !requests.isEmpty());
        RequestContentFiltersViewEvent open = (RequestContentFiltersViewEvent) requests.get(0);
        // Member id and source are joined with the source's string form, so one assert checks
        // both.
        assertEquals("kid-1/" + Source.DASHBOARD_CONTENT_FILTERS, open.getUser().getId() + "/" + open.getSource());
    }

    @Test
    public void controlsOfAMemberTheLookupDoesNotFindStayHidden() throws Exception {
        // An empty Maybe from getUser replaces open's Sam lookup, since open adds the user finder
        // with putIfAbsent.
        RingNavigatorActivity activity = open(HomeNetworkEnrollment.NOT_ENROLLED, Map.of("getUserFinderService",
                quiet(com.fenlazo.locator.bizlogic.user.UserFinderService.class, Map.of("getUser", Maybe.<User>empty()))));
        // One idle lets the empty lookup finish, after which the root controller's view must be
        // GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, activity.getRouter().getBackstack().get(0).controller().getView().getVisibility());
    }

    /** The controls of Sam (kid-1, of group g1, not the signed-in user), the app's cards over the given services. */
    private RingNavigatorActivity open(HomeNetworkEnrollment enrollment, Map<String, Object> services) {
        Application app = ApplicationProvider.getApplicationContext();
        Group group = new Group();
        group.setId("g1");
        User sam = new User();
        sam.setId("kid-1");
        sam.setName("Sam");
        // Copied into a HashMap because Map.of is immutable and more entries follow. put overrides
        // any caller value for those services, while putIfAbsent lets a test supply its own user
        // finder.
        Map<String, Object> answers = new HashMap<>(services);
        answers.put("getResourceProvider", new ContextResourceProvider(app, app));
        answers.putIfAbsent("getUserFinderService", quiet(com.fenlazo.locator.bizlogic.user.UserFinderService.class, Map.of("getUser", Maybe.just(sam))));
        // isCurrentUser false makes Sam someone other than the signed-in user, and isKidsPlanChild
        // false is the flag the usage limits request carries.
        answers.put("getCurrentGroupAndUserService", quiet(com.fenlazo.locator.bizlogic.CurrentGroupAndUserService.class,
                Map.of("getCurrentGroup", Maybe.just(group), "isCurrentUser", Single.just(false), "isKidsPlanChild", Single.just(false))));
        answers.put("getHomeNetworkEnrollmentService", quiet(com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService.class,
                Map.of("getHomeNetworkEnrollment", Single.just(enrollment))));
        answers.put("getEnrollmentStateManager", quiet(com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager.class,
                Map.of("getEnrollmentStates", Single.just(Collections.<EnrollmentState>emptyList()))));
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, answers));
        // The view instance travels in the intent and becomes the first backstack controller, the
        // one setNewUserId is called on.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new AllControlsView())).setup().get();
        ((SwappableUserId) activity.getRouter().getBackstack().get(0).controller()).setNewUserId("kid-1");
        return activity;
    }

    private LimitsServiceImpl limitsOverGateway() throws Exception {
        // start() and useForApp() run before Environments.getCurrent().gatewayUrl is read below
        // for the Retrofit base URL.
        gateway.start().useForApp();
        // Creates an account on the gateway and issues tokens for it. Index 0 of the result is
        // used as the access token.
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The access token is the only answer this TokensStore gives. Its other calls get
        // never-emitting streams or defaults.
        TokensStore tokens = quiet(TokensStore.class, Map.of("getAccessToken", Observable.just(Optional.ofNullable(access))));
        // Both outer constructor arguments are null here; only the data manager chain, which talks
        // to the gateway through Retrofit, is built.
        return new LimitsServiceImpl(null, new LimitsDataManagerImpl(new LimitsNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(UsageControlsApi.class),
                new LimitConverter(new LimitTypeConverter()))), null);
    }

    private static LimitEntity limit(LimitTypeEntity type) {
        // Each limit is enabled with a threshold of 2.0. Only the type differs between the two the
        // test stores.
        LimitEntity limit = new LimitEntity(type);
        limit.setEnabled(true);
        limit.setThreshold(2.0);
        return limit;
    }

    /** Runs the main looper until the condition holds (the limits load on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds of idle plus a 50 ms sleep, about 30 s. If the condition still fails,
        // the final assertTrue fails with no message.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
