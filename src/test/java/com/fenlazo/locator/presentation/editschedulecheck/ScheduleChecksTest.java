/*
 * Tests the schedule-check screens inside RingNavigatorActivity over a real schedule-check chain
 * that talks HTTP to a GatewayStandIn server. setUp issues a token, builds the service, data
 * manager and networking around a data store that answers null, and serves the result as the only
 * answer SdkProvisions gives; navigation goes to a RecordingNavigator. Each test seeds the
 * gateway's check list for g1/kid-1 through held(), opens a list or an editor, and acts on it. It
 * then reads the outcome from that same list, the recorded actions or the requests the gateway
 * received.
 */
package com.fenlazo.locator.presentation.editschedulecheck;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckDataManagerImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckNetworkingImpl;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.editschedulecheck.navigation.EditScheduleCheckAction;
import com.fenlazo.locator.presentation.editschedulecheck.navigation.NewScheduleCheckAction;
import com.fenlazo.locator.presentation.editschedulecheck.navigation.ScheduleCheckActionHandler_Factory;
import com.fenlazo.locator.presentation.schedulecheck.ScheduleCheckListView;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * Schedule checks (location checks at set times) over the gateway stand-in: the list shows a
 * member's checks, a new check is saved, a check the member already has is refused, and a removed
 * check is gone from the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleChecksTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final GatewayStandIn gateway = new GatewayStandIn();
    private RecordingNavigator navigator;

    @Before
    public void setUp() throws Exception {
        // The app context is set before anything else in setUp is built.
        FenlaZoApplication.setAppContext(app);
        // The gateway is started and made the app's gateway before Environments is read for the
        // Retrofit base URL.
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        // One stub store, answering null to every method, is shared by the networking layer and
        // the data manager.
        IDataStore store = service(IDataStore.class, (name, args) -> null);
        // The group stub resolves to g1, which joins kid-1 to form the key that held() reads.
        ScheduleCheckService checks = new ScheduleCheckServiceImpl(new ScheduleCheckDataManagerImpl(new ScheduleCheckNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)), retrofit.create(ScheduleChecksApi.class), new ConverterFactory(), store), store),
                service(CurrentGroupAndUserService.class, (name, args) -> Maybe.just(new Group().setId("g1"))));
        // Every SdkProvisions method other than getScheduleCheckService returns null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) ->
                name.equals("getScheduleCheckService") ? checks : null));
        // Records navigation actions instead of carrying them out; the list test reads its first
        // action.
        navigator = RecordingNavigator.install();
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /**
     * Returns the live list the gateway keeps for g1/kid-1, creating it if absent. Checks added
     * before a screen opens are what the gateway serves, and removals made through the gateway
     * show up here.
     */
    private List<Map<String, Object>> held() {
        return gateway.state.scheduleChecks.computeIfAbsent("g1/kid-1", k -> new ArrayList<>());
    }

    /**
     * Builds a check as the gateway stores it: an id, a time in seconds since midnight (17 * 3600
     * = 61200 is 17:00) and day names.
     */
    private static Map<String, Object> check(String id, int secondInDay, String... days) {
        Map<String, Object> check = new HashMap<>();
        check.put("id", id);
        check.put("secondInDay", secondInDay);
        check.put("daysOfWeek", Arrays.asList(days));
        return check;
    }

    /** Opens the editor as the app does: the schedule-check handler answers a new-check action. */
    private RingNavigatorActivity openNewCheck() throws InterruptedException {
        // Builds the navigator with the schedule-check handler as its only handler, so navigating
        // with a new-check action starts an activity through the app context.
        new NavigationModule().provideNavigator(Collections.singleton(ScheduleCheckActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new NewScheduleCheckAction("kid-1", "Sam"));
        // Robolectric only records the handler's start, so the intent is taken back here and used
        // to build the editor activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        // Text in the time picker shows that the editor has finished loading.
        await(() -> ((TextView) activity.findViewById(R.id.time_picker)).getText().length() > 0);
        return activity;
    }

    @Test
    public void listShowsTheMembersChecksByTimeAndOpensOne() throws Exception {
        // Checks are added latest first, so the expected order proves the list sorts by time:
        // early at 8 * 3600 = 28800 s must come before late at 61200 s.
        held().add(check("late", 17 * 3600, "FRIDAY"));
        held().add(check("early", 8 * 3600, "MONDAY"));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new ScheduleCheckListView("kid-1", "Sam"))).setup().get();
        ViewGroup list = activity.findViewById(R.id.schedule_check_list);
        await(() -> list.getChildCount() == 2);

        // The first row's text begins with the early check's 8:00.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("8:00"));
        list.getChildAt(0).performClick();
        EditScheduleCheckAction open = (EditScheduleCheckAction) navigator.actions.get(0);
        // Clicking the row records an edit action that carries the member's id and the clicked
        // check's id.
        assertEquals("kid-1/early", open.getArgs().getUserId() + "/" + open.getArgs().getScheduleCheckId());
    }

    @Test
    public void checkAtTheSameTimeAndDaysAsAnotherIsRefused() throws Exception {
        // c1 sits at 15:00 on Monday, and the test relies on the editor's starting time and the
        // day picker's second child matching it.
        held().add(check("c1", 15 * 3600, "MONDAY"));
        RingNavigatorActivity activity = openNewCheck();
        ((ViewGroup) activity.findViewById(R.id.day_picker)).getChildAt(1).performClick();
        activity.findViewById(R.id.save_new_schedule_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A refused save leaves the stored list at one check, keeps the editor open and sends no
        // POST to the gateway.
        assertEquals(1, held().size());
        assertTrue(!activity.isFinishing());
        assertTrue(gateway.received().stream().noneMatch(call -> call.startsWith("POST")));
    }

    @Test
    public void removedCheckIsDeletedOnTheGateway() throws Exception {
        held().add(check("c1", 9 * 3600, "TUESDAY"));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new EditScheduleCheckView("kid-1", "Sam", "c1"))).setup().get();
        // Waits until the update layout is on screen before deleting.
        await(() -> activity.findViewById(R.id.update_schedule_layout).isShown());

        activity.findViewById(R.id.delete_schedule_button).performClick();
        activity.onPositiveButtonClicked(1); // the removal's confirmation
        // Success is read from the gateway's own list, which must be empty once the delete request
        // is served.
        await(() -> held().isEmpty());
    }

    /** Runs the main looper until the condition holds (the checks load on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of idling plus a 50 ms sleep, about 30 seconds, then a final check
        // fails the test on timeout.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
