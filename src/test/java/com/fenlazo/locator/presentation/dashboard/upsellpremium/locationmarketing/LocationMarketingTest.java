package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.pairall.PairAllService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
 * Location marketing: its presenter, as the screen's injector builds it, upgrades a free family to
 * premium on the gateway stand-in and goes on to the member's location alerts; a screen rebuilt
 * while the upgrade ran asks again whether it went through.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMarketingTest {
    private final GatewayStandIn gateway = new GatewayStandIn();
    /**
     * Each entry is a view method name, plus a space and the first argument when the call had any,
     * e.g. "markUpgradeStarted true" or "setUpgradeText " followed by the text.
     */
    private final List<String> shown = new ArrayList<>();
    /** The attached view, held here: the presenter holds it only weakly. */
    private LocationMarketingContract.View view;
    /**
     * The service is kept so a test can read back the subscription state the upgrade produced.
     */
    private PremiumServiceImpl premium;

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    private LocationMarketingPresenter open(boolean premiumAlready, boolean upgradeStarted) throws Exception {
        gateway.start().useForApp();
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The recording navigator's service answers only getAccessToken, with the issued token;
        // every other call on the store gets null.
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        premium = new PremiumServiceImpl(quiet(CurrentGroupAndUserService.class, Map.of(
                "getCurrentGroup", Maybe.just(new Group().setId("g1")), "isPremium", Single.just(premiumAlready))),
                quiet(OverviewDataManager.class, Map.of()),
                new VzwSubscriptionServiceImpl(new VzwSubscriptionDataManagerImpl(new VzwSubscriptionNetworkingImpl(
                        new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(SubscriptionApi.class),
                        null, retrofit.create(MeApi.class)), null), quiet(OverviewService.class, Map.of("syncAllData", Completable.complete()))));
        // The provisions are installed before the injector is built, and the injector is handed
        // this same instance, so the presenter sees the premium service built above.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getPremiumService", premium,
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(new User().setId("kid-1").setName("Sam")))),
                "getPairAllService", quiet(PairAllService.class, Map.of("getArePairableChildrenPresentObservable", Single.just(false))),
                "getOnboardingHelper", new OnboardingHelper(quiet(IDataStore.class, Map.of())))));
        LocationMarketingPresenter presenter = new DaggerLocationMarketingContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setModule(new LocationMarketingContract.Module(UpsellSource.LOCATION_ALERT, "kid-1", upgradeStarted, false))
                .build().createPresenter();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field holds the proxy strongly. The proxy also implements ActivityProvider, so
        // getActivity can return a real Robolectric activity.
        presenter.attachView(view = (LocationMarketingContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LocationMarketingContract.View.class, ActivityProvider.class}, (proxy, method, args) -> {
                    // getActivity is answered and not recorded. Every other call is recorded and
                    // returns null.
                    if (method.getName().equals("getActivity")) return activity;
                    shown.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
        // onViewAttached must follow attachView, or the presenter has no view to report to.
        presenter.onViewAttached(); // as the screen does when it shows
        return presenter;
    }

    @Test
    public void aFreeFamilyUpgradesOnTheGatewayAndGoesOnToTheLocationAlerts() throws Exception {
        LocationMarketingPresenter presenter = open(false, false);
        // The upgrade text, built with the member's name, shows the presenter has loaded the
        // member before the click.
        await(() -> shown.contains("setUpgradeText Upgrade to Premium to know when Sam arrives at or leaves a place."));
        presenter.onUpgradeClicked();
        await(() -> shown.contains("showUpgradeDialog"));

        presenter.onUpgradePremiumAccepted();
        await(() -> shown.contains("showPremiumConfirmDialog"));
        // blockingFirst waits for the first state the premium service emits; after the accepted
        // upgrade its tier must be PREMIUM.
        assertEquals(SubscriptionState.PricingTier.PREMIUM, premium.getSubscriptionState().blockingFirst().getCurrentTier());
        // indexOf gives -1 for a missing entry. If markUpgradeCompleted was never recorded the
        // check fails, and when both markers are present the started one must come first.
        assertTrue(shown.indexOf("markUpgradeStarted true") < shown.indexOf("markUpgradeCompleted"));

        presenter.onPremiumConfirmed();
        await(() -> shown.contains("openLocationAlerts"));
    }

    @Test
    public void aScreenRebuiltDuringTheUpgradeFindsItWentThrough() throws Exception {
        // The group already reports premium and the module says an upgrade was started. With no
        // click at all, the presenter must reach the confirm dialog and mark the upgrade
        // completed.
        open(true, true);
        await(() -> shown.contains("showPremiumConfirmDialog"));
        assertTrue(shown.contains("markUpgradeCompleted"));
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 600 rounds of main-looper idling plus a 50 ms sleep, about 30 s. It then
        // asserts the condition once more, listing every recorded view call if it still fails.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shown.toString(), condition.getAsBoolean());
    }
}
