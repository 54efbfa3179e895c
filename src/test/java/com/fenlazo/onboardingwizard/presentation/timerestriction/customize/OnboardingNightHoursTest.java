package com.fenlazo.onboardingwizard.presentation.timerestriction.customize;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.limits.TimeLimitsAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The onboarding wizard's night hours: saving the customized hours replaces the child's time
 * restrictions on the gateway, then the wizard moves on (to the dashboard when no step is left).
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingNightHoursTest {
    private final GatewayStandIn gateway = new GatewayStandIn();
    private OnboardingEditTimeRestrictionContract.View view;

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void savingReplacesTheChildsRestrictionsAndGoesOn() throws Exception {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        List<JsonObject> stored = gateway.state.timeRestrictions.computeIfAbsent("g1/kid-1", key -> new ArrayList<>());
        stored.add(new Gson().fromJson("{\"id\":\"old\",\"name\":\"Old\",\"tag\":\"custom_hours\",\"days\":[\"MONDAY\"],"
                + "\"startTime\":{\"hours\":16,\"minutes\":0},\"endTime\":{\"hours\":17,\"minutes\":0}}", JsonObject.class));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        LimitsServiceImpl limits = new LimitsServiceImpl(new TimeLimitsDataManagerImpl(new VerizonTimeLimitsNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(UsageControlsApi.class),
                new ConverterFactory(), new TimeLimitConverter(new DayOfWeekConverter(), new TimeOfDayConverter())),
                new InMemoryDataStore()), null, null);
        Action<?> dashboard = new TimeLimitsAction("g1", "kid-1", "Sam", false, false);
        OnboardingEditTimeRestrictionPresenter presenter = new OnboardingEditTimeRestrictionPresenter(dashboard,
                service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(new Group().setId("g1"))),
                limits,
                service(UserFinderService.class, (name, args) -> Single.just(Collections.singletonList(new User().setId("kid-1")))),
                service(OnboardingActionService.class, (name, args) -> Maybe.empty()),
                new OnboardingWizardEvent());
        List<Action<?>> executed = new ArrayList<>();
        // Held here: the presenter keeps its view only weakly.
        view = service(OnboardingEditTimeRestrictionContract.View.class, (name, args) -> {
            if (name.equals("executeAction")) executed.add((Action<?>) args[0]);
            return null;
        });
        presenter.attachView(view);

        presenter.saveRestrictions(Collections.singletonList(new EditTimeRestrictionViewModel("kid-1", "Sam", null,
                RestrictionType.NIGHT_HOURS.getTag(), new TimeOfDayEntity().hours(20).minutes(30),
                new TimeOfDayEntity().hours(6).minutes(30), DayOfWeekEnum.ALL_DAYS, true)));
        for (int i = 0; i < 600 && executed.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(Collections.singletonList(dashboard), executed);
        assertEquals(1, stored.size());
        assertEquals(RestrictionType.NIGHT_HOURS.getTag(), stored.get(0).get("tag").getAsString());
        assertEquals(20, stored.get(0).getAsJsonObject("startTime").get("hours").getAsInt());
    }
}
