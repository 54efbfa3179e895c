/*
 * Drives dashboard cards for a child inside a Robolectric RingNavigatorActivity, wired to a local
 * GatewayStandIn server. setUp starts the gateway, issues an access token, builds a real
 * phone-activity service over Retrofit, and registers it with stub services in SdkProvisions. It
 * then builds the dashboard presenter from its injector over a proxy view that logs every call
 * into dashboardCalls. Each test hosts one card with showForSam, clicks it and checks what
 * followed, and tearDown detaches the view and stops the gateway.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.dashboard.DashboardContract;
import com.fenlazo.locator.presentation.dashboard.DashboardPresenter;
import com.fenlazo.locator.presentation.dashboard.callandtext.CallAndTextWidgetView;
import com.fenlazo.locator.presentation.dashboard.di.DaggerDashboardInjector;
import com.fenlazo.locator.presentation.dashboard.screentime.ScreenTimeLinkView;
import com.fenlazo.locator.presentation.dashboard.useractivity.noteworthyevents.NoteworthyEventsWidgetView;
import com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs.UserActivityGraphCardView;
import com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp.ScreenTimeWidgetView;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService;
import com.fenlazo.start.Screen;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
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
 * The dashboard's screen time link for a child reaches the dashboard, which opens the member's
 * screen time (UsageCardsInTheAppTest runs the call graph and the screen time widget in the app).
 */
@RunWith(RobolectricTestRunner.class)
public class UsageCardsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final GatewayStandIn gateway = new GatewayStandIn();
    /** The attached view, held here: the presenter holds it only weakly. */
    private DashboardContract.View view;
    /**
     * The user finder stub hands out this very instance, so a test that changes it, as
     * setMdn(null) does, changes what the cards load. Its id matches the group member and the id
     * showForSam sets.
     */
    private final User sam = new User().setId("kid-1").setName("Sam").setMdn("5550100");
    /** What the dashboard asked of its view, as "method arg, arg...". */
    private final List<String> dashboardCalls = new ArrayList<>();
    private DashboardPresenter dashboard;

    @Before
    public void setUp() throws Exception {
        // The gateway is started and made the app's gateway before Environments is read for the
        // Retrofit base URL below; tearDown undoes this by clearing the gateway URL property.
        gateway.start().useForApp();
        // Registers an account and keeps the first of the issued tokens as the access token the
        // token store stub hands out.
        String access = gateway.state.issueTokens(gateway.state.addAccount("parent@example.com", "Secret-123"))[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // Answers only getAccessToken, with the issued token each time; any other method gets
        // null.
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        // A real phone-activity chain of service, data manager and networking, whose token
        // validator takes the stub store's token, so the cards' requests reach the gateway over
        // HTTP.
        PhoneActivityServiceImpl phoneActivity = new PhoneActivityServiceImpl(new PhoneActivityDataManagerImpl(
                new PhoneActivityNetworkingImpl(new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)),
                        retrofit.create(PhoneActivityApi.class))));
        // A one-member group whose child id matches sam, so the dashboard sees kid-1 in the CHILD
        // role.
        Group family = new Group().setId("g1").setTimezone("America/Chicago")
                .setMembers(Arrays.asList(new GroupMember("kid-1", UserRole.CHILD)));
        // Answers for SdkProvisions keyed by method name. Both enabling services below share the
        // preferences file "f", and mode 0 is MODE_PRIVATE.
        Map<String, Object> answers = new HashMap<>();
        answers.put("getContext", app);
        answers.put("getPhoneActivityService", phoneActivity);
        answers.put("getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))));
        answers.put("getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class, Map.of("getCurrentGroup", Maybe.just(family))));
        answers.put("getNoteworthyEventsEnablingService", new NoteworthyEventsEnablingService(app.getSharedPreferences("f", 0), app));
        answers.put("getScreenTimeEnablingService", new ScreenTimeEnablingService(app.getSharedPreferences("f", 0), app));
        // This must be set before the injector is built, since the builder is handed
        // SdkProvisions.Companion.get().
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, answers));

        // The dashboard, as its injector builds it, over a view that records what it is asked.
        dashboard = new DaggerDashboardInjector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).build().createPresenter();
        // The proxy stands in for every View method and logs each call as its name and arguments,
        // with a User reduced to its id; for example, hideUser(sam) is logged as "hideUser kid-1".
        dashboard.attachView(view = (DashboardContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DashboardContract.View.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        call.append(' ').append(arg instanceof User ? ((User) arg).getId() : arg);
                    }
                    dashboardCalls.add(call.toString());
                    // Methods returning primitive boolean get false, because a proxy that returns
                    // null for a primitive return type throws NullPointerException; everything
                    // else gets null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        // Paired with onViewDetached in tearDown.
        dashboard.onViewAttached();
    }

    @After
    public void tearDown() {
        // Teardown runs in reverse of setUp: the presenter lets go of the view before the gateway
        // stops, and the gateway URL property is cleared so a later test does not read the stopped
        // server's address.
        dashboard.onViewDetached();
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /**
     * Hosts the given card as the first controller of a RingNavigatorActivity, then points it at
     * kid-1. The card must implement SwappableUserId or the cast fails. Idling the main looper
     * lets the work posted by the user switch run before the test clicks.
     */
    private RingNavigatorActivity showForSam(Controller card) {
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        ((SwappableUserId) activity.getRouter().getBackstack().get(0).controller()).setNewUserId("kid-1");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void callingAMemberWithoutANumberOpensNoDialer() {
        List<Throwable> crashes = new ArrayList<>(); // what would end the app
        // Undeliverable RxJava errors are collected here instead of reaching the default handler,
        // which hands them to the thread's uncaught exception handler. reset() below restores the
        // default before any assertion, so a failing test leaves no handler behind.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        // With no number on the member, the call click must neither raise an error nor start an
        // activity.
        sam.setMdn(null);
        RingNavigatorActivity activity = showForSam(new CallAndTextWidgetView());
        activity.findViewById(R.id.call_activity_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        io.reactivex.plugins.RxJavaPlugins.reset();
        // An empty list means nothing reached the error handler, and a null next started activity
        // means no dialer intent went out.
        assertEquals(List.of(), crashes);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void screenTimeLinkOpensTheMembersScreenTime() {
        RingNavigatorActivity activity = showForSam(new ScreenTimeLinkView());
        activity.findViewById(R.id.screen_time_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded call list is the failure message, so a miss shows what the dashboard asked
        // its view for instead.
        assertTrue(dashboardCalls.toString(), dashboardCalls.contains("hideUser kid-1"));
    }
}
