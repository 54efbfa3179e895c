/*
 * Tests the recent web-activity card, hosted in its own Conductor activity, over a real DNS
 * summary chain that talks HTTP to a GatewayStandIn server. The test seeds two weighted domains
 * for kid-1 in group fam-1, installs an SdkProvisions proxy that hands the card that summary
 * service and stub finders, and records navigation. It points the card at kid-1, waits for two
 * rows, then clicks view activity and reads the recorded action. Finally it switches to kid-2, who
 * has no seeded domains, to reach the empty state.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityDetailAction;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The dashboard's recent web activity card over the gateway stand-in, through its own injector and
 * presenter: a member's domains of today, heaviest first, and "view activity" opening the
 * member's activity; a member without activity gets the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityCardWebTest {
    private final GatewayStandIn gateway = new GatewayStandIn();

    /**
     * A minimal host whose first controller is the card, so the test reaches the card through
     * host.card after setup().
     */
    public static class Host extends ConductorActivity {
        final UserActivityCardWebView card = new UserActivityCardWebView();

        @Override
        public BaseViewController<?, ?> getFirstController() {
            return card;
        }
    }

    @After
    public void tearDown() {
        // Clears the gateway URL property so the next test does not read the stopped server's
        // address.
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void cardShowsTheMembersDomainsAndOpensTheActivity() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The gateway is started and made the app's gateway before Environments is read for the
        // Retrofit base URL.
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        // The key joins group id, user id and a trailing 0, and fam-1 matches the group the data
        // manager stub returns. The weights 0.25 and 0.75 are listed lightest first, so the
        // assertions below show that the card reorders them.
        gateway.state.dnsDomains.put("fam-1/kid-1/0", GatewayStandIn.GSON.fromJson("{\"weightedDomains\":["
                + "{\"domainName\":\"blog.example\",\"weight\":0.25,\"categoryName\":\"Blogs\"},"
                + "{\"domainName\":\"games.example\",\"weight\":0.75,\"categoryName\":\"Games\"}]}", JsonObject.class));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The token store stub answers getAccessToken with the issued token; every other method
        // gets null.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null), retrofit.create(TokensApi.class));
        // Only the group lookup and the networking path are live here; every other collaborator is
        // a stub that returns null from each method.
        DnsSummaryServiceImpl summaries = new DnsSummaryServiceImpl(app, service(DnsActivityDataProvider.class, (n, a) -> null),
                service(CurrentGroupDataManager.class, (name, args) -> Maybe.just(new Group().setId("fam-1"))),
                new DnsSummaryDataManagerImp(null, new DnsSummaryNetworkingImpl(validator, retrofit.create(DnsSummaryApi.class), new ConverterFactory())),
                service(OverviewDataManager.class, (n, a) -> null), service(DnsCollectionOptionStore.class, (n, a) -> null), service(SingleDeviceService.class, (n, a) -> null),
                service(LocalTamperStateService.class, (n, a) -> null), service(EnrollmentStateManager.class, (n, a) -> null));
        User kid = new User();
        kid.setId("kid-1");
        kid.setName("Sam");
        // Each call to getUserFinderService or getCurrentGroupAndUserService builds a fresh stub.
        // The finder returns kid for any method and any id, so kid-2 also resolves to Sam, and
        // only the missing domains make kid-2 empty. Other getters typed as interfaces get an
        // all-null stub, and the rest return null.
        SdkProvisions.Companion.set((SdkProvisions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkProvisions.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDnsSummaryService": return summaries;
                        case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Maybe.just(kid));
                        case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> Single.just(true));
                        default: return method.getReturnType().isInterface() ? service(method.getReturnType(), (n, a) -> null) : null;
                    }
                }));
        // Installed before the card is built, so the view activity click lands in
        // recorded.actions.
        RecordingNavigator recorded = RecordingNavigator.install();

        org.robolectric.android.controller.ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is set before setup() so the activity is created with an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Host host = controller.setup().get();
        // Nothing is loaded until the card is given a user id.
        host.card.setNewUserId("kid-1");
        RecyclerView list = host.findViewById(R.id.recent_usage_list);
        // The wait covers both the adapter count and the laid-out children, since getChildAt below
        // needs the rows to exist.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Row order follows weight: games.example (0.75) comes before blog.example (0.25), and the
        // timestamp view shows the category name.
        assertEquals("games.example", ((TextView) list.getChildAt(0).findViewById(R.id.recent_usage_row_title)).getText().toString());
        assertEquals("Games", ((TextView) list.getChildAt(0).findViewById(R.id.recent_usage_row_timestamp)).getText().toString());
        assertEquals("blog.example", ((TextView) list.getChildAt(1).findViewById(R.id.recent_usage_row_title)).getText().toString());

        host.findViewById(R.id.btn_view_activity).performClick();
        // The click is the first navigation recorded, so index 0 is its action; its args carry the
        // id and the display name that the finder stub returned.
        WebAppActivityDetailAction opened = (WebAppActivityDetailAction) recorded.actions.get(0);
        assertEquals("kid-1", opened.getArgs().getUserId());
        assertEquals("Sam", opened.getArgs().getDisplayName());

        host.card.setNewUserId("kid-2"); // no activity today: the empty state
        TextView noActivity = host.findViewById(R.id.no_recent_usage_text);
        await(() -> noActivity.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.usage_no_activity_yet), noActivity.getText().toString());
        // The adapter itself is emptied, not only covered by the empty-state text.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Each round idles the main looper and sleeps 10 ms, for at most 1800 rounds or about 18
     * seconds of sleep, and a final assertion fails the test on timeout. An interrupt becomes an
     * AssertionError because await declares no checked exceptions.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
