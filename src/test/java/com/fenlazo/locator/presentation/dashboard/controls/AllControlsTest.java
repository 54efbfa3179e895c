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
 * in the home network, and tapping the usage limits card asks for that member's limits screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AllControlsTest {
    private final GatewayStandIn gateway = new GatewayStandIn();
    private final List<Object> requests = new ArrayList<>();

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
        ClientFlags.get().usageLimitsCountEnabled = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RequestUsageLimitsViewEvent event) {
        requests.add(event);
    }

    @Subscribe
    public void onEvent(RequestContactsViewEvent event) {
        requests.add(event);
    }

    @Test
    public void controlsCountTheGatewaysLimitsAndOpenTheMembersLimits() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        ClientFlags.get().usageLimitsCountEnabled = true;
        EventBus.getDefault().register(this);
        LimitsServiceImpl limits = limitsOverGateway();
        limits.setLimit("g1", "kid-1", limit(LimitTypeEntity.DATA)).blockingAwait();
        limits.setLimit("g1", "kid-1", limit(LimitTypeEntity.TEXT)).blockingAwait();

        Group group = new Group();
        group.setId("g1");
        User sam = new User();
        sam.setId("kid-1");
        sam.setName("Sam");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getLimitsService", limits,
                "getResourceProvider", new ContextResourceProvider(app, app),
                "getUserFinderService", quiet(com.fenlazo.locator.bizlogic.user.UserFinderService.class,
                        Map.of("getUser", Maybe.just(sam))),
                "getCurrentGroupAndUserService", quiet(com.fenlazo.locator.bizlogic.CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(group), "isCurrentUser", Single.just(false),
                                "isKidsPlanChild", Single.just(false))),
                "getHomeNetworkEnrollmentService", quiet(com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService.class,
                        Map.of("getHomeNetworkEnrollment", Single.just(HomeNetworkEnrollment.NOT_ENROLLED))),
                "getEnrollmentStateManager", quiet(com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager.class,
                        Map.of("getEnrollmentStates", Single.just(Collections.<EnrollmentState>emptyList()))))));

        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new AllControlsView())).setup().get();
        ((SwappableUserId) activity.getRouter().getBackstack().get(0).controller()).setNewUserId("kid-1");
        await(() -> Screen.texts(activity).contains("2 limits set"));

        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.contains("Sam's controls"));
        assertTrue(texts.contains(app.getString(R.string.controls_usage_limits)));
        assertFalse(texts.contains(app.getString(R.string.controls_content_filters)));

        activity.findViewById(R.id.usage_limits_control_container).findViewById(R.id.root).performClick();
        await(() -> !requests.isEmpty());
        RequestUsageLimitsViewEvent open = (RequestUsageLimitsViewEvent) requests.get(0);
        assertEquals("g1/kid-1/false", open.getGroup().getId() + "/" + open.getUser().getId() + "/" + open.isKidsPlan());

        activity.findViewById(R.id.contacts_control_container).findViewById(R.id.root).performClick();
        await(() -> requests.size() > 1); // the contacts card opens the member's contacts
        assertEquals("kid-1", ((RequestContactsViewEvent) requests.get(1)).getUser().getId());
    }

    private LimitsServiceImpl limitsOverGateway() throws Exception {
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = quiet(TokensStore.class, Map.of("getAccessToken", Observable.just(Optional.ofNullable(access))));
        return new LimitsServiceImpl(null, new LimitsDataManagerImpl(new LimitsNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(UsageControlsApi.class),
                new LimitConverter(new LimitTypeConverter()))), null);
    }

    private static LimitEntity limit(LimitTypeEntity type) {
        LimitEntity limit = new LimitEntity(type);
        limit.setEnabled(true);
        limit.setThreshold(2.0);
        return limit;
    }

    /** Runs the main looper until the condition holds (the limits load on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
