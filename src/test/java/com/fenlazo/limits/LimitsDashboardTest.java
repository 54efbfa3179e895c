package com.fenlazo.limits;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.limits.screens.alllimits.DataLimitView;
import com.fenlazo.limits.screens.dashboard.LimitsDashboardView;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.navigation.VerizonDashboardActionHandler_Factory;
import com.fenlazo.locator.presentation.dashboard.navigation.UsageLimitsAction;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.limits.screens.navigation.DataLimitAction;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.emergency.EmergencyIndicatorServiceImpl;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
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
 * Usage limits over the gateway stand-in: the limits dashboard shows a member's data limit as the
 * gateway holds it, and tapping it asks for that member's data limit screen. The dashboard's E911
 * banner opens the screen that turns the member's emergency calling back on; a kids-plan member
 * gets the kids-plan dashboard; a data limit saved on its screen is set on the gateway, one over the
 * maximum gets the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitsDashboardTest {
    private final GatewayStandIn gateway = new GatewayStandIn();

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void dashboardShowsTheGatewaysDataLimitAndOpensItsEditor() throws Exception {
        LimitsServiceImpl limits = limitsOverGateway();
        LimitEntity data = new LimitEntity(LimitTypeEntity.DATA);
        data.setEnabled(true);
        data.setThreshold(2.0);
        data.setCurrentUsage(0.5);
        limits.setLimit("g1", "kid-1", data).blockingAwait();

        RecordingNavigator navigator = RecordingNavigator.install();
        Activity activity = open(limits, navigator, service(EmergencyIndicatorService.class, (name, args) -> Observable.just(false)),
                service(UserFinderService.class, (name, args) -> Maybe.empty()), Maybe.empty());
        await(() -> Screen.texts(activity).contains("0.5 of 2.0 GB used"));

        activity.findViewById(R.id.data_limit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DataLimitAction open = (DataLimitAction) navigator.actions.get(0);
        assertEquals("g1/kid-1", open.getArgs().getGroupId() + "/" + open.getArgs().getUserId());
    }

    @Test
    public void e911BannerOpensTheReenableScreenWhichTurnsEmergencyCallingBackOn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BannerStatusStore banners = new BannerStatusStore();
        banners.setGotE911Notification("kid-1", true); // the app got the notice that Sam's emergency calling is off
        User kid = new User().setId("kid-1").setName("Sam");
        Activity activity = open(service(LimitsService.class, (name, args) -> Single.just(Collections.emptyList())),
                RecordingNavigator.install(),
                new EmergencyIndicatorServiceImpl(service(UsageControlsApi.class, (name, args) -> null),
                        new LimitConverter(new LimitTypeConverter()), service(AccessTokenValidator.class, (name, args) -> null), banners),
                service(UserFinderService.class, (name, args) -> Maybe.just(kid)), Maybe.just(new Group().setId("g1")));
        String banner = app.getString(R.string.emergency_banner_text_limits_dashboard, "Sam");
        await(() -> Screen.texts(activity).contains(banner));

        click(activity, app.getString(R.string.emergency_banner_button_text));
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity reenable = Robolectric.buildActivity(LimitsNavigatorActivity.class, next).setup().get();
        reenable.findViewById(R.id.e911_reenable_button).performClick();
        await(() -> !banners.hasGotE911Notification("kid-1"));
    }

    @Test
    public void aDataLimitOverTheMaximumGetsTheAppsMessage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        init(service(LimitsService.class, (name, args) -> name.equals("getLimit") ? Maybe.empty() : Single.just(Collections.emptyList())),
                RecordingNavigator.install(), service(EmergencyIndicatorService.class, (name, args) -> Observable.just(false)),
                service(UserFinderService.class, (name, args) -> Maybe.empty()), Maybe.empty());
        Activity activity = Robolectric.buildActivity(LimitsNavigatorActivity.class, NavigatorActivity.createIntent(app,
                LimitsNavigatorActivity.class, new DataLimitView(LimitTypeEntity.DATA.ordinal(), "g1", "kid-1", "Sam"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) activity.findViewById(R.id.limit_edit_input)).setText("150"); // GB; at most 99.99
        await(() -> app.getString(R.string.usage_controls_data_over_error).equals(String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) activity.findViewById(R.id.limit_edit_input_layout)).getError())));
    }

    @Test
    public void aKidsPlanMemberGetsTheKidsPlanDashboard() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        init(service(LimitsService.class, (name, args) -> Single.just(Collections.emptyList())), RecordingNavigator.install(),
                service(EmergencyIndicatorService.class, (name, args) -> Observable.just(false)),
                service(UserFinderService.class, (name, args) -> Maybe.empty()), Maybe.empty());
        new NavigationModule().provideNavigator(Collections.singleton(VerizonDashboardActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new UsageLimitsAction(new Group().setId("g1"), new User().setId("kid-1").setName("Sam"), true));
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the kids plan's time row asks for no pairing, though the member's phone is not paired
        await(() -> Screen.texts(activity).contains(app.getString(R.string.usage_limits_time_limits_kids_plan_subtitle_paired)));
    }

    @Test
    public void savingADataLimitSetsItOnTheGateway() throws Exception {
        LimitsServiceImpl limits = limitsOverGateway();
        init(limits, RecordingNavigator.install(), service(EmergencyIndicatorService.class, (name, args) -> Observable.just(false)),
                service(UserFinderService.class, (name, args) -> Maybe.empty()), Maybe.empty());
        Activity activity = Robolectric.buildActivity(LimitsNavigatorActivity.class, NavigatorActivity.createIntent(
                ApplicationProvider.getApplicationContext(), LimitsNavigatorActivity.class,
                new DataLimitView(LimitTypeEntity.DATA.ordinal(), "g1", "kid-1", "Sam"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) activity.findViewById(R.id.limit_edit_input)).setText("3");
        activity.findViewById(R.id.limit_edit_right_button).performClick();
        await(() -> limits.fetchLimits("g1", "kid-1").blockingGet().stream()
                .anyMatch(limit -> limit.getType() == LimitTypeEntity.DATA && limit.getThreshold() == 3.0));
    }

    private LimitsServiceImpl limitsOverGateway() throws Exception {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        return new LimitsServiceImpl(null, new LimitsDataManagerImpl(new LimitsNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(UsageControlsApi.class),
                new LimitConverter(new LimitTypeConverter()))), null);
    }

    private static Activity open(LimitsService limits, RecordingNavigator navigator, EmergencyIndicatorService emergency,
            UserFinderService users, Maybe<Group> group) {
        init(limits, navigator, emergency, users, group);
        return Robolectric.buildActivity(LimitsNavigatorActivity.class, NavigatorActivity.createIntent(
                ApplicationProvider.getApplicationContext(), LimitsNavigatorActivity.class,
                new LimitsDashboardView("g1", "kid-1", "Sam"))).setup().get();
    }

    private static void init(LimitsService limits, RecordingNavigator navigator, EmergencyIndicatorService emergency,
            UserFinderService users, Maybe<Group> group) {
        LimitsProject.INSTANCE.initialize(ApplicationProvider.getApplicationContext(), limits, users,
                service(CurrentGroupAndUserService.class, (name, args) -> group), emergency,
                service(EnrollmentStateManager.class, (name, args) -> Single.just(Collections.emptyList())),
                service(FeedbackService.class, (name, args) -> null),
                service(SystemInfoService.class, (name, args) -> Single.just(false)),
                navigator, service(LimitsNavigationActionBuilder.class, (name, args) -> null));
    }

    private static void click(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the limits load on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
