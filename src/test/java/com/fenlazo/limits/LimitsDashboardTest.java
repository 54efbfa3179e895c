package com.fenlazo.limits;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.limits.screens.dashboard.LimitsDashboardView;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.limits.screens.navigation.DataLimitAction;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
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
 * gateway holds it, and tapping it asks for that member's data limit screen.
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
        LimitsServiceImpl limits = new LimitsServiceImpl(null, new LimitsDataManagerImpl(new LimitsNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(UsageControlsApi.class),
                new LimitConverter(new LimitTypeConverter()))), null);
        LimitEntity data = new LimitEntity(LimitTypeEntity.DATA);
        data.setEnabled(true);
        data.setThreshold(2.0);
        data.setCurrentUsage(0.5);
        limits.setLimit("g1", "kid-1", data).blockingAwait();

        RecordingNavigator navigator = RecordingNavigator.install();
        LimitsProject.INSTANCE.initialize(ApplicationProvider.getApplicationContext(), limits,
                service(UserFinderService.class, (name, args) -> Maybe.empty()),
                service(CurrentGroupAndUserService.class, (name, args) -> Maybe.empty()),
                service(EmergencyIndicatorService.class, (name, args) -> Observable.just(false)),
                service(EnrollmentStateManager.class, (name, args) -> Single.just(Collections.emptyList())),
                service(FeedbackService.class, (name, args) -> null),
                service(SystemInfoService.class, (name, args) -> Single.just(false)),
                navigator, service(LimitsNavigationActionBuilder.class, (name, args) -> null));

        Activity activity = Robolectric.buildActivity(LimitsNavigatorActivity.class, NavigatorActivity.createIntent(
                ApplicationProvider.getApplicationContext(), LimitsNavigatorActivity.class,
                new LimitsDashboardView("g1", "kid-1", "Sam"))).setup().get();
        await(() -> Screen.texts(activity).contains("0.5 of 2.0 GB used"));

        activity.findViewById(R.id.data_limit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DataLimitAction open = (DataLimitAction) navigator.actions.get(0);
        assertEquals("g1/kid-1", open.getArgs().getGroupId() + "/" + open.getArgs().getUserId());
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
