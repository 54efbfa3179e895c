package com.fenlazo.locator.presentation.history;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.map.MapRequestEvents;
import com.fenlazo.locator.presentation.history.singlerecord.SingleRecordHistoryView;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.history.impl.HistoryServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.HistoryDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.HistoryApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A member's location history over the gateway stand-in: by day, the days with records show them,
 * an empty day says so, and a run of empty days is one section; one record opens on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LocationHistoryTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final GatewayStandIn gateway = new GatewayStandIn();
    /**
     * Filled by onEvent, but only while this test is registered on the event bus; only the
     * single-record test registers.
     */
    private final List<MapRequestEvents.ShowUser> shown = new ArrayList<>();

    @Subscribe
    public void onEvent(MapRequestEvents.ShowUser event) {
        shown.add(event);
    }

    /** The history service as the app builds it, on the gateway stand-in. */
    static HistoryService historyOnGateway(GatewayStandIn gateway) throws Exception {
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // The first of the issued tokens is the access token. The TokensStore stub emits it from
        // getAccessToken and returns null from every other method.
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        return new HistoryServiceImpl(new HistoryDataManagerImpl(new HistoryNetworkingImpl(
                new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class)),
                retrofit.create(HistoryApi.class), new ConverterFactory()), null, null, null, null));
    }

    /** A location record at noon, daysAgo days before today. */
    static JsonObject record(String id, int daysAgo, double lat, double lon) {
        // Steps back whole calendar days, then pins the time to 12:00, so the record lands mid-day
        // on its day whatever the current hour. Seconds and milliseconds keep their current
        // values.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_YEAR, -daysAgo);
        time.set(Calendar.HOUR_OF_DAY, 12);
        time.set(Calendar.MINUTE, 0);
        // Formats with milliseconds and a numeric zone offset such as "+0000", the form the
        // record's observedTimestamp carries.
        String observed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(time.getTime());
        return JsonParser.parseString("{\"id\":\"" + id + "\",\"type\":\"location\",\"location\":{\"lat\":" + lat
                + ",\"lon\":" + lon + ",\"accuracyMeters\":20,\"observedTimestamp\":\"" + observed + "\"}}").getAsJsonObject();
    }

    /**
     * The same noon as record for the same daysAgo. It is used only to recompute the expected day
     * header text for that day.
     */
    static long noon(int daysAgo) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_YEAR, -daysAgo);
        time.set(Calendar.HOUR_OF_DAY, 12);
        return time.getTimeInMillis();
    }

    @Before
    public void setUp() {
        FenlaZoApplication.setAppContext(app);
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never registered on the bus.
        EventBus.getDefault().unregister(this);
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    private RingNavigatorActivity showHistory(JsonObject... records) throws Exception {
        HistoryService history = historyOnGateway(gateway);
        gateway.state.history.put("kid-1", new ArrayList<>(List.of(records)));
        // quiet stubs answer the mapped method names with the given values. reverseGeocode always
        // yields "1 Main St", so each record row on screen shows that address.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getHistoryService", history,
                "getGeoProviderService", quiet(GeoProviderService.class, Map.of("reverseGeocode",
                        Maybe.just(new GeocodeAddress("1 Main St", "Springfield", "IL", 39.8, -89.6)))))));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new HistoryListView("kid-1", "Sam"))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls up to 480 times with a 50 ms sleep, about 24 seconds, until the RecyclerView has
        // children, because the gateway answers off the main thread. If time runs out, the
        // assertions check whatever is shown.
        for (int i = 0; i < 480 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void historyByDayShowsTheRecordsTheGatewayHolds() throws Exception {
        // Records today, two days ago and thirty days ago; the last one is outside the stretch the
        // screen lists.
        RingNavigatorActivity activity = showHistory(record("today", 0, 39.8, -89.6),
                record("older", 2, 39.7, -89.5), record("last-month", 30, 39.7, -89.5));

        List<String> texts = Screen.texts(activity);
        // today, yesterday (empty), two days ago, then the rest of the week as one empty run
        assertEquals(texts.toString(), 2, texts.stream().filter("1 Main St"::equals).count());
        assertTrue(texts.toString(), texts.containsAll(List.of(
                WhereUtil.getDayHeaderString(noon(0), activity),
                WhereUtil.getDayHeaderString(noon(2), activity),
                app.getString(R.string.no_history_description, "Sam"),
                app.getString(R.string.no_history_in_range_description, "Sam"))));
        // Proves the records came over the network from the gateway's history endpoint for kid-1,
        // not from a local source.
        assertTrue(gateway.received().toString(), gateway.received().stream().anyMatch(r -> r.contains("v1/users/kid-1/history")));
    }

    @Test
    public void aWeekWithoutRecordsShowsTheEmptyStateForToday() throws Exception {
        // Only a record from thirty days back, so nothing falls in range. Today's header shows the
        // plain empty message, and no empty-run message appears.
        RingNavigatorActivity activity = showHistory(record("last-month", 30, 39.7, -89.5));

        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of(WhereUtil.getDayHeaderString(noon(0), activity),
                app.getString(R.string.no_history_description, "Sam"))));
        assertTrue(texts.toString(), !texts.contains(app.getString(R.string.no_history_in_range_description, "Sam")));
    }

    @Test
    public void oneRecordIsShownOnTheMapWithItsPlace() throws Exception {
        HistoryService history = historyOnGateway(gateway);
        gateway.state.history.put("kid-1", new ArrayList<>(List.of(record("r1", 1, 39.8, -89.6))));
        // The user the finder stub returns. The ShowUser event must carry this same object.
        User sam = new User().setId("kid-1");
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getContext", app,
                "getHistoryService", history,
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(new Group().setId("g1")))),
                "getPlaceMatcherService", quiet(PlaceMatcherService.class,
                        Map.of("getMatchingPlace", Maybe.just(new Place().setName("School")))),
                "getGeoProviderService", quiet(GeoProviderService.class, Map.of("reverseGeocode",
                        Maybe.just(new GeocodeAddress("1 Main St", "Springfield", "IL", 39.8, -89.6)))))));
        EventBus.getDefault().register(this);

        // Opens the single-record screen for record "r1" directly, without going through the list.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(
                app, RingNavigatorActivity.class, new SingleRecordHistoryView("kid-1", "Sam", "r1", "", null))).setup().get();
        // Waits for the ShowUser event instead of list rows, using the same 480-round limit of
        // about 24 seconds.
        for (int i = 0; i < 480 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(new LatLon(39.8, -89.6), shown.get(0).getLatLon());
        assertEquals(sam, shown.get(0).getUser());
        // 20 is the accuracyMeters value written into every record.
        assertEquals(20f, shown.get(0).getUncertainty(), 0f);
        // The details line shows the matched place name rather than the geocoded street address.
        assertEquals("School", ((TextView) activity.findViewById(R.id.details)).getText().toString());
    }
}
