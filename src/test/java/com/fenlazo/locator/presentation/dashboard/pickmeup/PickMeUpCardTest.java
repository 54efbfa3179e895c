/*
 * Drives the parent pick-me-up presenters against a GatewayStandIn running in process. The
 * pick-me-up service, data manager and networking stack are real, over Retrofit, so each answer
 * changes the stored request JSON the test holds. setUp seeds group g1 with one pending request p1
 * from kid-1, builds the presenter through its Dagger injector and attaches a recording proxy
 * view. Each call on that view lands in shown. Tests call the presenter's handlers in the order a
 * user would and poll shown or the request with await. Two tests build the experimental card
 * presenter the same way over the same provisions.
 */
package com.fenlazo.locator.presentation.dashboard.pickmeup;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpServiceImpl;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.PickMeUpDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.PickMeUpNetworkingImpl;
import com.fenlazo.locator.presentation.dashboard.pickmeup.experimental.DaggerPickMeUpParentCardContractExperimental_Injector;
import com.fenlazo.locator.presentation.dashboard.pickmeup.experimental.PickMeUpParentCardContractExperimental;
import com.fenlazo.locator.presentation.dashboard.pickmeup.experimental.PickMeUpParentCardPresenterExperimental;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.PickMeUpApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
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
 * The parent's pick-me-up card: its presenter, as the card's injector builds it, shows the member's
 * request from the gateway stand-in and sends the parent's accept there (with the parent's location,
 * call, finish; a decline runs in AlertsInTheAppTest); an answer the gateway refuses shows the error. The card form
 * tells of a request the rider cancelled while it showed it, once. Switched to a member without a request, neither
 * form answers the request it showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class PickMeUpCardTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Shared by every test in the class; started in setUp and stopped in tearDown.
     */
    private final GatewayStandIn gateway = new GatewayStandIn();
    /**
     * Entries look like showPendingRequest Sam asks to be picked up. Each is the method name, then
     * a space and the first argument, or the name alone when the call had no arguments.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Holds every recording proxy until the test ends.
     */
    private final List<Object> views = new ArrayList<>();
    /**
     * The very object put into the gateway's pickups list. Tests read its pickupStatusEnum and
     * shareLocation to see what the gateway recorded.
     */
    private JsonObject request;
    private PickMeUpParentCardPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // Runs before the Retrofit builder below reads Environments.getCurrent().gatewayUrl;
        // tearDown later clears the gateway URL property.
        gateway.start().useForApp();
        // Registers a parent account and keeps the first of the issued tokens, which the
        // TokensStore stub hands out as the access token.
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        request = new JsonObject();
        request.addProperty("id", "p1");
        request.addProperty("riderUserId", "kid-1");
        // PENDING is the starting status. Tests check that it becomes ACCEPTED or COMPLETED, or
        // that it stays PENDING.
        request.addProperty("pickupStatusEnum", "PENDING");
        JsonObject location = new JsonObject();
        location.addProperty("lat", 40.7);
        location.addProperty("lon", -74.0);
        request.add("location", location);
        // Put in a mutable list under g1, the group that the CurrentGroupAndUserService stub
        // reports as current.
        gateway.state.pickups.put("g1", new ArrayList<>(List.of(request)));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // The handler answers getAccessToken and returns null for any other method name.
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        CurrentGroupAndUserService groups = quiet(CurrentGroupAndUserService.class,
                Map.of("getCurrentGroup", Maybe.just(new Group().setId("g1"))));
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getResourceProvider", new ContextResourceProvider(app, app),
                "getCurrentGroupAndUserService", groups,
                "getUserFinderService", quiet(UserFinderService.class,
                        Map.of("getUser", Maybe.just(new User().setId("kid-1").setName("Sam").setMdn("5551234")))),
                "getMeService", quiet(MeService.class, Map.of("isPremiumUser", Single.just(true))),
                "getGeoProviderService", quiet(GeoProviderService.class, Map.of("reverseGeocode",
                        Maybe.just(new GeocodeAddress("5 Oak St", "Springfield", "NY", 40.7, -74.0)))),
                "getPickMeUpService", new PickMeUpServiceImpl(quiet(MeService.class, Map.of()), new PickMeUpDataManagerImpl(
                        app.getSharedPreferences("PickMeUpLocationSharingStore", Context.MODE_PRIVATE), null,
                        new PickMeUpNetworkingImpl(new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)),
                                retrofit.create(PickMeUpApi.class), null), groups), groups,
                        quiet(UserFinderService.class, Map.of()), quiet(FilterSortUserService.class, Map.of())))));
        // Built through the card's own Dagger injector from the provisions just set, which
        // therefore have to be in place first.
        presenter = DaggerPickMeUpParentCardContract_Injector.builder()
                .setSdkProvisions(SdkProvisions.Companion.get()).build().getPresenter();
        presenter.attachView(recording(PickMeUpParentCardContract.View.class));
    }

    /** A card that records what it is told to show (the call and its first argument). */
    @SuppressWarnings("unchecked")
    private <V> V recording(Class<V> type) {
        // The proxy also implements ActivityProvider and answers getActivity with this real
        // activity. Every other call is recorded and returns null.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        V view = (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type, ActivityProvider.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getActivity")) return activity;
                    // Only args[0] is kept, so calls differing only in later arguments look the
                    // same in shown.
                    shown.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                });
        views.add(view); // a presenter holds its view weakly
        return view;
    }

    @After
    public void tearDown() {
        // Clears any scheduler handler a test left set, including when an assertion failed before
        // that test's own reset.
        RxJavaPlugins.reset();
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void acceptingSharesTheParentsLocationThenTheTripIsCalledAndFinished() throws Exception {
        presenter.setNewUserId("kid-1");
        await(() -> shown.contains("showPendingRequest Sam asks to be picked up"));

        // The accept path runs tap, sharing dialog, confirm, permission request, permission
        // granted. Each assertion in between shows the presenter asked for that step before moving
        // on.
        presenter.onPendingPositiveTapped();
        assertTrue(shown.contains("showLocationSharingDialog Sam"));
        presenter.onLocationSharingConfirmed();
        assertTrue(shown.contains("requestLocationPermission"));
        presenter.onPermissionGranted();
        await(() -> shown.contains("showAcceptedRequest Picking up Sam"));
        // The gateway has marked the shared request ACCEPTED and set shareLocation true.
        assertEquals("ACCEPTED", request.get("pickupStatusEnum").getAsString());
        assertTrue(request.get("shareLocation").getAsBoolean());
        assertTrue(shown.contains("showNavigateDialog Sam"));

        // On an accepted request, the positive action dials the rider's mdn and the negative one
        // finishes the trip, which the gateway records as COMPLETED.
        presenter.onAcceptedPositiveTapped();
        assertTrue(shown.contains("dialMdn 5551234"));
        presenter.onAcceptedNegativeTapped();
        await(() -> request.get("pickupStatusEnum").getAsString().equals("COMPLETED"));
    }

    @Test
    public void aDeclineTheGatewayRefusesShowsTheError() throws Exception {
        presenter.setNewUserId("kid-1");
        await(() -> shown.contains("showPendingRequest Sam asks to be picked up"));
        request.addProperty("pickupStatusEnum", "CANCELLED"); // the rider cancels meanwhile
        presenter.onPendingNegativeTapped();
        await(() -> shown.contains("showError"));
    }

    @Test
    public void theCardFormTellsOnceOfARequestTheRiderCancelledWhileItShowed() throws Exception {
        // The card form comes from its own injector's createPresenter, built over the same
        // provisions.
        PickMeUpParentCardPresenterExperimental card = DaggerPickMeUpParentCardContractExperimental_Injector.builder()
                .setSdkProvisions(SdkProvisions.Companion.get()).build().createPresenter();
        card.attachView(recording(PickMeUpParentCardContractExperimental.View.class));
        card.setNewUserId("kid-1");
        await(() -> shown.contains("showRequest Sam asks to be picked up"));
        request.addProperty("pickupStatusEnum", "CANCELLED");
        // Reloading the same member picks up the CANCELLED status of the request the card had
        // shown as pending.
        card.setNewUserId("kid-1");
        await(() -> shown.contains("showRequestCancelled Sam"));
        // The call action still works on the cancelled request and dials the rider's mdn.
        card.onCallClicked();
        assertTrue(shown.contains("callNumber 5551234"));
        // Two more reloads of the same cancelled request must add no second showRequestCancelled,
        // which the count of 1 below checks.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the next loads end before idle()
        card.setNewUserId("kid-1");
        card.setNewUserId("kid-1");
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        assertEquals(1, shown.stream().filter(c -> c.startsWith("showRequestCancelled")).count());
    }

    @Test
    public void aDeclineAfterSwitchingToAMemberWithoutARequestLeavesTheOtherRequestAlone() throws Exception {
        presenter.setNewUserId("kid-1");
        await(() -> shown.contains("showPendingRequest Sam asks to be picked up"));
        // kid-2 has no request in g1's list, so after the switch nothing is pending. The decline
        // must then leave p1 PENDING.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // kid-2's empty load ends at once
        presenter.setNewUserId("kid-2");
        presenter.onPendingNegativeTapped();
        RxJavaPlugins.reset();
        // Checked while io work still runs on the trampoline, so anything the decline started on
        // that scheduler has already run.
        assertEquals("PENDING", request.get("pickupStatusEnum").getAsString());
    }

    @Test
    public void theCardFormDeclinesNothingAfterSwitchingToAMemberWithoutARequest() throws Exception {
        PickMeUpParentCardPresenterExperimental card = DaggerPickMeUpParentCardContractExperimental_Injector.builder()
                .setSdkProvisions(SdkProvisions.Companion.get()).build().createPresenter();
        card.attachView(recording(PickMeUpParentCardContractExperimental.View.class));
        card.setNewUserId("kid-1");
        await(() -> shown.contains("showRequest Sam asks to be picked up"));
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        card.setNewUserId("kid-2");
        // Same check for the card form: a decline after switching to kid-2 must not change p1.
        card.onDeclineClicked();
        RxJavaPlugins.reset();
        assertEquals("PENDING", request.get("pickupStatusEnum").getAsString());
    }

    /**
     * Polls up to 600 times, draining the main looper and sleeping 50 ms each round, about 30
     * seconds in all. It then asserts, so a condition that is never met fails the test instead of
     * hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
