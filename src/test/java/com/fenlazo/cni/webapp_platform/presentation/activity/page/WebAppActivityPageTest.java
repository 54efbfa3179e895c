/*
 * Drives WebAppActivityPagePresenter against a GatewayStandIn with real networking underneath.
 * setUp builds DnsSummaryServiceImpl and WebAppBlockingServiceImpl on a Retrofit client for the
 * gateway and puts them in a DaggerWebAppComponent through ServiceModule. It also seeds the
 * gateway with one day of two visited domains and one restriction policy. openPage builds the
 * presenter through the page's own injector and attaches a Proxy view that records every call in
 * shown. Each test starts the page, waits until showDomainSummary has been called the expected
 * number of times, and acts through the presenter. It then checks the gateway's stored user
 * policies and the blocked flags of the latest summary.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.webapp_platform.di.DaggerWebAppComponent;
import com.fenlazo.cni.webapp_platform.di.ServiceModule;
import com.fenlazo.cni.webapp_platform.di.WebAppComponent;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.webapp.DomainSummary;
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
 * A member's web & app activity page over the gateway stand-in, through the page's own injector and
 * presenter: the domains of a day with what is blocked, blocking a visited site and allowing it again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppActivityPageTest {
    /**
     * Started in setUp and stopped in tearDown. Tests read its userPolicies under the key
     * "fam-1/kid-1".
     */
    private final GatewayStandIn gateway = new GatewayStandIn();
    /** What the presenter asked of its view, method name and arguments, in order. */
    private final List<Object[]> shown = new ArrayList<>();
    /**
     * Built in setUp and handed to every presenter that openPage creates.
     */
    private WebAppComponent component;
    /**
     * Holds the proxy view from the latest openPage call.
     */
    private WebAppActivityPageContract.View view;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // The first issued token is the one the validator hands out.
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The TokensStore answers only getAccessToken. The validator is shared by the summary and
        // policies networking.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null), retrofit.create(TokensApi.class));
        // Every call returns group fam-1, which together with kid-1 forms the gateway keys seeded
        // below.
        CurrentGroupDataManager group = service(CurrentGroupDataManager.class, (name, args) -> Maybe.just(new Group().setId("fam-1")));
        // Only the networking path does real work here. The other collaborators return null from
        // every call and the data manager gets null as its first argument, so the summary has to
        // come from the gateway.
        DnsSummaryServiceImpl summaries = new DnsSummaryServiceImpl(app, service(DnsActivityDataProvider.class, (n, a) -> null), group,
                new DnsSummaryDataManagerImp(null, new DnsSummaryNetworkingImpl(validator, retrofit.create(DnsSummaryApi.class), new ConverterFactory())),
                service(OverviewDataManager.class, (n, a) -> null), service(DnsCollectionOptionStore.class, (n, a) -> null), service(SingleDeviceService.class, (n, a) -> null),
                service(LocalTamperStateService.class, (n, a) -> null), service(EnrollmentStateManager.class, (n, a) -> null));
        // Blocking runs from the interactor through the policies service, data manager and
        // networking to PoliciesApi. The categories and controls services answer null.
        WebAppBlockingService blocking = new WebAppBlockingServiceImpl(new PoliciesInteractor(group,
                new PoliciesServiceImpl(new PoliciesDataManagerImpl(new PoliciesNetworkingImpl(validator, retrofit.create(PoliciesApi.class))),
                        service(CategoriesDataManager.class, (n, a) -> null)), service(ControlsService.class, (n, a) -> null)));
        // ServiceModule takes its services positionally. summaries and blocking are the only ones
        // built from real classes; the rest answer null to every call.
        component = DaggerWebAppComponent.newBuilder().navigator(RecordingNavigator.install()).context(app)
                .module(new ServiceModule(service(DnsActivityService.class, (n, a) -> null), summaries, service(UserFinderService.class, (n, a) -> null),
                        service(FeedbackService.class, (n, a) -> null), service(EnrollmentStateManager.class, (n, a) -> null), service(PremiumService.class, (n, a) -> null),
                        service(AdminService.class, (n, a) -> null), service(SingleDeviceService.class, (n, a) -> null), service(FolderService.class, (n, a) -> null), blocking))
                .build();
        // Defines two domains. games.example, weight 0.75, belongs to policy pol-games and
        // category cat-1. blog.example, weight 0.25, has empty category and policy ids.
        JsonObject yesterday = GatewayStandIn.GSON.fromJson("{\"weightedDomains\":["
                + "{\"domainName\":\"games.example\",\"weight\":0.75,\"cfDomainName\":\"games.example\",\"cfCategoryId\":\"cat-1\",\"cfPolicyId\":\"pol-games\",\"categoryName\":\"Games\"},"
                + "{\"domainName\":\"blog.example\",\"weight\":0.25,\"cfDomainName\":\"blog.example\",\"cfCategoryId\":\"\",\"cfPolicyId\":\"\",\"categoryName\":\"Blogs\"}]}", JsonObject.class);
        // Keyed by family, member and the day offset 1 that every test opens.
        gateway.state.dnsDomains.put("fam-1/kid-1/1", yesterday);
        Map<String, Object> games = new HashMap<>();
        games.put("id", "pol-games");
        games.put("name", "Games");
        games.put("categoryId", "cat-1");
        // The one restriction, whose id and categoryId match games.example's cfPolicyId and
        // cfCategoryId.
        gateway.state.restrictions.add(games);
    }

    @After
    public void tearDown() {
        gateway.stop();
        // Cleared so a later test does not pick up the URL of this stopped gateway.
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /** The page's presenter for a day, attached to a view that records what it is shown. */
    private WebAppActivityPagePresenter openPage(int dayOffset) {
        // A plain activity, which the view's getActivity returns for whatever the presenter needs
        // from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The injector combines the shared component with a module for member kid-1 and the
        // requested day.
        WebAppActivityPageContract.Presenter presenter = DaggerWebAppActivityPageContract_Injector.builder()
                .component(component).module(new WebAppActivityPageContract.Module("kid-1", dayOffset)).build().providePresenter();
        // The proxy implements both the page's View and ActivityProvider. getActivity returns the
        // activity above, and every other call is recorded with its name and arguments; the
        // arguments are null for a method that takes none.
        view = (WebAppActivityPageContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebAppActivityPageContract.View.class, ActivityProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getActivity")) return activity;
                    shown.add(new Object[]{method.getName(), args});
                    // A handler that returns null for a primitive boolean return type makes the
                    // proxy throw NullPointerException, so boolean methods get false. All other
                    // calls return null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The view is attached before any test calls onStart.
        presenter.attachView(view);
        // Cast to the concrete class for getDomainSummary, onDomainAdded and onDomainRemoved,
        // which the tests call directly.
        return (WebAppActivityPagePresenter) presenter;
    }

    @SuppressWarnings("unchecked")
    private Map<WeightedDomain, Boolean> lastSummary() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i)[0].equals("showDomainSummary")) return (Map<WeightedDomain, Boolean>) ((Object[]) shown.get(i)[1])[1];
        }
        return null;
    }

    /**
     * Each page load adds one showDomainSummary call, so tests wait for 1 after onStart, 2 after
     * the first change and 3 after the second.
     */
    private long summaries() {
        return shown.stream().filter(call -> call[0].equals("showDomainSummary")).count();
    }

    @Test
    public void aDaysPageShowsTheDomainsVisitedThatDay_noneBlocked() throws Exception {
        WebAppActivityPagePresenter presenter = openPage(1);
        presenter.onStart();
        await(() -> summaries() == 1);

        // The presenter keeps the summary it loaded, in the order the gateway sent: games.example
        // first, then blog.example with weight 0.25.
        DomainSummary summary = presenter.getDomainSummary();
        assertEquals("games.example", summary.getWeightedDomains().get(0).getDomainName());
        assertEquals(0.25, summary.getWeightedDomains().get(1).getWeight(), 0.0);
        assertEquals(2, lastSummary().size());
        // Both seeded domains are in the shown map, and neither is marked blocked before any
        // change.
        assertFalse(lastSummary().containsValue(true));
    }

    @Test
    public void blockingAVisitedSiteBlocksItsPolicyAtTheGatewayAndReloadsThePage() throws Exception {
        WebAppActivityPagePresenter presenter = openPage(1);
        presenter.onStart();
        await(() -> summaries() == 1);
        WeightedDomain games = presenter.getDomainSummary().getWeightedDomains().get(0);

        // games.example has policy pol-games, so blocking it puts that id into the member's
        // blockedPolicyIds. The page then reloads, producing a second summary.
        presenter.onDomainAdded(games);
        await(() -> summaries() == 2);

        assertEquals("pol-games", gateway.state.userPolicies.get("fam-1/kid-1").getAsJsonArray("blockedPolicyIds").get(0).getAsString());
        assertTrue(lastSummary().get(games));
    }

    @Test
    public void blockingASiteWithoutPolicyAddsADomainRuleAtTheGateway() throws Exception {
        WebAppActivityPagePresenter presenter = openPage(1);
        presenter.onStart();
        await(() -> summaries() == 1);
        // blog.example has an empty policy id, so blocking it goes through a domain rule instead.
        WeightedDomain blog = presenter.getDomainSummary().getWeightedDomains().get(1);

        presenter.onDomainAdded(blog);
        await(() -> summaries() == 2);

        // The single domainPolicies entry for fam-1/kid-1 is the rule for blog.example.
        assertEquals(1, gateway.state.userPolicies.get("fam-1/kid-1").getAsJsonArray("domainPolicies").size());
        assertTrue(lastSummary().get(blog));
    }

    @Test
    public void allowingABlockedSiteDropsItsRuleAtTheGateway() throws Exception {
        WebAppActivityPagePresenter presenter = openPage(1);
        presenter.onStart();
        await(() -> summaries() == 1);
        WeightedDomain blog = presenter.getDomainSummary().getWeightedDomains().get(1);
        // Blocks blog.example first, so that a rule exists to drop.
        presenter.onDomainAdded(blog);
        await(() -> summaries() == 2);

        // Allowing it again leaves domainPolicies empty and reloads a third time, with
        // blog.example no longer marked blocked.
        presenter.onDomainRemoved(blog);
        await(() -> summaries() == 3);
        assertEquals(0, gateway.state.userPolicies.get("fam-1/kid-1").getAsJsonArray("domainPolicies").size());
        assertFalse(lastSummary().get(blog));
    }

    /** Runs the main looper until the condition holds (the page loads on the io scheduler). */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shown.stream().map(call -> (String) call[0]).collect(java.util.stream.Collectors.toList()).toString(),
                condition.getAsBoolean());
    }
}
