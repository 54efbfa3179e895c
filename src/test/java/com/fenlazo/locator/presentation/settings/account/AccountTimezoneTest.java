package com.fenlazo.locator.presentation.settings.account;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.avast.android.ui.view.list.RadioButtonRow;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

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
 * The account screen of a Kids plan family: the plan row opens the Kids plan page, whose link opens
 * the subscription page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTimezoneTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The family returned by the stubbed current-group lookup; its id matches the user list
     * registered on the gateway below.
     */
    private final Group family = new Group().setId("fam-1").setTimezone("US/Eastern");
    private GatewayStandIn gateway;
    private boolean kidsPlan;
    /**
     * When true, the plan lookup fails with an IOException, and this takes precedence over
     * kidsPlan.
     */
    private boolean kidsPlanLookupFails;

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(app);
        AppType.Companion.set(AppType.PARENT);
        gateway = new GatewayStandIn().start().useForApp();
        // Registers fam-1, the family id used by the stubs, with no users.
        gateway.state.groupUsers.put("fam-1", new ArrayList<>());
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // Element 0 of the issued tokens is used as the access token and handed to the token store
        // below.
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // A fixed in-memory token store: it always returns the issued access token and no refresh
        // token, and it ignores writes.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
        GroupServiceImpl groupService = new GroupServiceImpl(new GroupsDataManagerImpl(
                new GroupsNetworkingImpl(validator, retrofit.create(GroupsApi.class), null, null, null), null));
        // Each method name the screen asks for gets a stub or a real object; any other name
        // returns null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                // The plan answer is decided on each call from the two flags. For example,
                // kidsPlan true with kidsPlanLookupFails false gives Single.just(true), and
                // kidsPlanLookupFails true gives an error whatever kidsPlan holds.
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) ->
                        "getCurrentGroup".equals(n) ? Maybe.just(family) : "isKidsPlanAccount".equals(n) ? (kidsPlanLookupFails ? Single.error(new IOException("offline")) : Single.just(kidsPlan)) : null);
                case "getPremiumService": return service(PremiumService.class, (n, a) ->
                        "getSubscriptionState".equals(n) ? Observable.just(new SubscriptionState(SubscriptionState.PricingTier.FREE)) : null);
                case "getTimezonesListService": return new TimezonesListServiceImpl(app);
                // Resolves a resource id by calling getString with the first argument.
                case "getResourceProvider": return service(ResourceProvider.class, (n, a) -> app.getString((Integer) a[0]));
                case "getGroupService": return groupService;
                default: return null;
            }
        }));
        RecordingNavigator.install();
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void aKidsPlanFamilysPlanRowOpensTheKidsPlanPageWhoseLinkOpensTheSubscriptionPage() throws Exception {
        kidsPlan = true;
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new AccountView())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the plan row; laidOut runs first so the list has children to click.
        laidOut(activity.findViewById(R.id.account_recycler_view)).getChildAt(0).performClick();
        TextView body = null;
        // Polls up to 600 times at 20 ms, about 12 seconds, idling the main looper each time
        // because the result arrives asynchronously. body stays null until the Kids plan page is
        // shown.
        for (int i = 0; i < 600 && body == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            body = activity.findViewById(R.id.body_text);
        }

        ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class)[0].onClick(body);

        assertEquals(app.getString(R.string.kids_plan_subscription_url), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedPlanLookupOnThePlanRowShowsTheErrorDialog() throws Exception {
        kidsPlanLookupFails = true;
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new AccountView())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(activity.findViewById(R.id.account_recycler_view)).getChildAt(0).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 600 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The latest dialog Robolectric recorded; it is null until the error dialog appears.
            dialog = ShadowDialog.getLatestDialog();
        }

        // The expected text comes from another module's resource class.
        assertEquals(app.getString(com.fenlazo.pairall.R.string.error_fatal_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Measures unconstrained, then lays out in a 1000 by 2000 box so RecyclerView binds the rows
     * that fit.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
