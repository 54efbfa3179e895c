package com.fenlazo.cni.activity_v2;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;
import com.fenlazo.cni.activity_v2.dagger.DaggerWebAppActivityV2Component;
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component;
import com.fenlazo.cni.activity_v2.presentation.activity.WebAppActivityParentView;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.start.Screen;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A member's web & app activity screen (the dashboard's activity summary) over the gateway stand-in: today's page lists
 * the visited domains under their category, and blocking one after the confirmation adds a domain rule at the gateway;
 * a basic child whose activity stops being reported gets the basic account's banner.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppActivityV2Test {
    /**
     * Started in setUp and stopped in tearDown. Its state holds the accounts, tokens, DNS domains,
     * tamper states and user policies that the tests seed and read.
     */
    private final GatewayStandIn gateway = new GatewayStandIn();
    /** Whether the member is an admin (an admin's device gets no banner). */
    private boolean admin = true;

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        AppType.Companion.set(AppType.PARENT);
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // Only the first issued token is kept; the token store proxy below hands it out as the
        // access token.
        String access = gateway.state.issueTokens(account)[0];
        // Uses the app's own OkHttp client and Gson setup, plus the RxJava2 call adapter, so the
        // generated APIs return the Rx types the networking classes expect.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The token store proxy answers getAccessToken with the token wrapped in an Optional;
        // every other method returns null.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null), retrofit.create(TokensApi.class));
        // Every call returns a Maybe of group "fam-1". That id is the first part of each gateway
        // key used below, such as "fam-1/kid-1".
        CurrentGroupDataManager family = service(CurrentGroupDataManager.class, (name, args) -> Maybe.just(new Group().setId("fam-1")));
        DnsSummaryServiceImpl summaries = new DnsSummaryServiceImpl(ApplicationProvider.getApplicationContext(),
                service(DnsActivityDataProvider.class, (name, args) -> null), family,
                new DnsSummaryDataManagerImp(new InMemoryDataStore(), new DnsSummaryNetworkingImpl(validator,
                        retrofit.create(DnsSummaryApi.class), new ConverterFactory())), service(OverviewDataManager.class, (name, args) -> null),
                service(DnsCollectionOptionStore.class, (name, args) -> null), service(SingleDeviceService.class, (name, args) -> null),
                service(LocalTamperStateService.class, (name, args) -> null), service(EnrollmentStateManager.class, (name, args) -> null));
        PoliciesServiceImpl policies = new PoliciesServiceImpl(new PoliciesDataManagerImpl(
                new PoliciesNetworkingImpl(validator, retrofit.create(PoliciesApi.class))), service(CategoriesDataManager.class, (name, args) -> null));
        RecordingNavigator navigator = RecordingNavigator.install();
        // The component is set globally, so the activity's screen pulls these services instead of
        // building its own.
        WebAppActivityV2Component.Companion.set(DaggerWebAppActivityV2Component.builder()
                .setNavigator(navigator)
                .setUserFinderService(service(UserFinderService.class, (name, args) -> Maybe.just(new User().setId("kid-1").setName("Sam"))))
                .setDnsSummaryService(summaries)
                .setDnsActivityService(service(DnsActivityService.class, (name, args) -> null))
                .setEnrollmentStateManager(service(EnrollmentStateManager.class, (name, args) -> null))
                .setTamperAnalytics(new TamperAnalytics())
                .setAdminService(service(AdminService.class, (name, args) -> Single.just(admin)))
                .setSingleDeviceService(service(SingleDeviceService.class, (name, args) -> null))
                .setFeedbackService(service(FeedbackService.class, (name, args) -> null))
                .setPremiumService(service(PremiumService.class, (name, args) -> Single.just(new SubscriptionState(SubscriptionState.PricingTier.FREE))))
                .setAnalyticsService(new AnalyticsService())
                .setWebAppBlockingService(new WebAppBlockingServiceImpl(new PoliciesInteractor(family, policies,
                        service(ControlsService.class, (name, args) -> null))))
                .build());
        // Seeds the key made of the family id, the member id and 0 with one weighted domain,
        // blog.example, in category Blogs. The first test expects that domain on the screen.
        gateway.state.dnsDomains.put("fam-1/kid-1/0", GatewayStandIn.GSON.fromJson("{\"weightedDomains\":[{\"domainName\":"
                + "\"blog.example\",\"weight\":1.0,\"cfDomainName\":\"blog.example\",\"cfCategoryId\":\"\",\"cfPolicyId\":\"\","
                + "\"categoryName\":\"Blogs\"}]}", JsonObject.class));
    }

    @After
    public void tearDown() {
        // The client flags object is shared across tests, and the banner test turns VPN detection
        // on, so it is reset here.
        ClientFlags.get().isWebappVPNDetectionEnable = false;
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void todaysDomainIsListedUnderItsCategory_andBlockingItAddsADomainRule() throws Exception {
        // Opens the navigator activity on the parent view of kid-1 and runs it through create,
        // start and resume.
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), new WebAppActivityParentView("kid-1", "Kid"))).setup().get();
        // The summary loads asynchronously, so the test waits for the domain row before reading
        // its texts.
        await(() -> activity.findViewById(com.fenlazo.cni.activity_v2.R.id.domain_name) != null);
        assertEquals("blog.example", ((TextView) activity.findViewById(com.fenlazo.cni.activity_v2.R.id.domain_name)).getText().toString());
        assertEquals("Blogs", ((TextView) activity.findViewById(com.fenlazo.cni.activity_v2.R.id.category_name)).getText().toString());

        // Block opens a confirmation dialog; the rule is only sent after its positive button is
        // clicked.
        activity.findViewById(com.fenlazo.cni.activity_v2.R.id.block_button).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> gateway.state.userPolicies.get("fam-1/kid-1") != null);
        assertEquals("blog.example", gateway.state.userPolicies.get("fam-1/kid-1").getAsJsonArray("domainPolicies")
                .get(0).getAsJsonObject().get("domain").getAsString());
    }

    @Test
    public void aBasicChildsUnreportedActivityGetsTheBasicAccountBanner() throws Exception {
        // A non-admin member, VPN detection on, and a tamper state with isNotificationTamper true
        // are the inputs under which the banner text is expected.
        admin = false;
        ClientFlags.get().isWebappVPNDetectionEnable = true;
        gateway.state.dnsTamperStates.put("fam-1/kid-1", GatewayStandIn.GSON.fromJson("{\"isConsentGiven\":true,\"isPaired\":true,"
                + "\"isCfTamper\":false,\"isNotificationTamper\":true}", JsonObject.class));
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), new WebAppActivityParentView("kid-1", "Sam"))).setup().get();
        await(() -> Screen.texts(activity).contains("Web & app activity for Sam is not being reported."));
    }

    /**
     * Polls the condition up to 600 times. Each round drains the main looper and then sleeps 50
     * ms, which gives at most about 30 seconds. The final assertion fails the test if the
     * condition never held; a condition that is already true skips the loop entirely.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
