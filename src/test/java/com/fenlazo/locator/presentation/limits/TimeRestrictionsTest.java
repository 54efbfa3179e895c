package com.fenlazo.locator.presentation.limits;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.limits.TimeLimitsAction;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.navigation.VerizonTimeLimitsActionHandler_Factory;
import com.fenlazo.locator.presentation.limits.navigation.TimeLimitsActionsHandler_Factory;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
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
 * Time restrictions over the gateway stand-in: past the most a device can have, the app says so.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRestrictionsTest {
    private final GatewayStandIn gateway = new GatewayStandIn();
    private final Application app = ApplicationProvider.getApplicationContext();
    private List<JsonObject> stored;
    private Navigator navigator;

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(app);
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        stored = gateway.state.timeRestrictions.computeIfAbsent("g1/kid-1", key -> new java.util.ArrayList<>());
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
        // The screens' services; the dashboard banner in the list gets do-nothing ones.
        SdkProvisions.Companion.set((SdkProvisions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkProvisions.class}, (proxy, method, args) -> {
                    // Provisions are chosen by method name, since the proxy receives every
                    // SdkProvisions call.
                    switch (method.getName()) {
                        case "getLimitsService": return limits;
                        case "getEnrollmentStateManager":
                            // Every enrollment-state call returns a Single of an empty list.
                            return service(EnrollmentStateManager.class, (n, a) -> Single.just(Collections.emptyList()));
                        // Any other getter with an interface return type gets a service whose
                        // methods all return null. Other return types get null.
                        default: return method.getReturnType().isInterface() ? service(method.getReturnType(), (n, a) -> null) : null;
                    }
                }));
        RecordingNavigator.install();
        // Built from the time-limits handlers, so navigate() turns a TimeLimitsAction into a
        // started activity intent.
        navigator = new NavigationModule().provideNavigator(
                Collections.singleton(TimeLimitsActionsHandler_Factory.create().get()),
                Collections.singleton(VerizonTimeLimitsActionHandler_Factory.create().get()),
                new PendingActionListener(app, () -> null), new ActionListenerImpl());
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void aDeviceWithTheMostRestrictionsGetsTheMaxMessage() throws Exception {
        // Ten restrictions, r0 to r9, named "Custom 0" to "Custom 9". The test treats this count
        // as the most a device can have.
        for (int i = 0; i < 10; i++) {
            stored.add(restriction("r" + i, "Custom " + i, RestrictionType.CUSTOM_HOURS));
        }
        RingNavigatorActivity activity = open(new TimeLimitsAction("g1", "kid-1", "Sam", false, false));
        // Seeing "Custom 0" means the list has loaded from the gateway.
        await(() -> Screen.texts(activity).contains("Custom 0"));
        activity.findViewById(R.id.add_restriction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.texts(activity).toString(), dialogShows(activity, app.getString(R.string.uc_max_restrictions_error)));
    }

    private RingNavigatorActivity open(com.fenlazo.ring.navigator.Action<?> action) {
        navigator.navigate(app, action);
        // Under Robolectric the started intent is only recorded, so it is launched explicitly
        // here.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
    }

    private static boolean dialogShows(RingNavigatorActivity activity, String message) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches on the ARG_MESSAGE argument rather than the dialog's views. Fragments
            // without arguments are skipped.
            if (fragment instanceof androidx.fragment.app.DialogFragment && fragment.getArguments() != null
                    && message.equals(String.valueOf(fragment.getArguments().getCharSequence(
                    com.avast.android.ui.dialogs.SimpleDialogFragment.ARG_MESSAGE)))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject restriction(String id, String name, RestrictionType type) {
        // Every restriction shares this shape: Monday, 16:00 to 17:00, enabled. Id, name and the
        // type's tag are added per call.
        JsonObject json = new com.google.gson.Gson().fromJson("{\"days\":[\"MONDAY\"],"
                + "\"startTime\":{\"hours\":16,\"minutes\":0},\"endTime\":{\"hours\":17,\"minutes\":0},\"enabled\":true}", JsonObject.class);
        json.addProperty("id", id);
        json.addProperty("name", name);
        json.addProperty("tag", type.getTag());
        return json;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits for the condition to become true.
        await(condition, true);
    }

    /** Runs the main looper until the condition is as expected (the gateway answers on the io scheduler). */
    private static void await(BooleanSupplier condition, boolean expected) throws InterruptedException {
        // Up to 600 rounds with a 50 ms sleep, about 30 seconds. If the value never matches, the
        // final assertEquals fails with the condition's last value.
        for (int i = 0; i < 600 && condition.getAsBoolean() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(expected, condition.getAsBoolean());
    }
}
