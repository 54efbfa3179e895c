/*
 * Screen time end to end over a GatewayStandIn. open() seeds an account and a report for kid-1,
 * wires Retrofit, the token validator, the enabling service, a navigator holding the screen time
 * action handler, and ScreenTimeInitializer. It then navigates to the member's screen time, builds
 * the started RingNavigatorActivity from the recorded Intent, and waits for the expected total.
 * The last test calls ScreenTimeDashboardPresenter.toItem on the parsed report directly, without
 * any screen. await() polls the main looper, because the report loads off the main thread.
 */
package com.fenlazo.screentime.common.presentation.dashboard;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.screentime.impl.ScreenTimeReportServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.ScreenTimeReportDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.model.ScreenTimeReport;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.screentime.common.ScreenTimeInitializer;
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeReportNetworkingImpl;
import com.fenlazo.screentime.common.presentation.navigation.ScreenTimeAction;
import com.fenlazo.screentime.common.presentation.navigation.ScreenTimeActionHandler_Factory;
import com.fenlazo.screentime.presentation.dashboard.chart.ScreenTimeDailyBarGraphView;
import com.fenlazo.screentime.presentation.dashboard.chart.ScreenTimeHourlyBarGraphView;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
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
 * Screen time over the gateway stand-in: the member's dashboard lists each app and shows a day's
 * hours; the report's totals and averages (UsageCardsInTheAppTest opens it from the dashboard).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTimeDashboardTest {
    /**
     * Two days of hourly minutes, 30+40=70 and 50. Three categories holding four apps of 50, 20,
     * 40 and 15 minutes, which sum to 125. One website of 15 minutes.
     */
    private static final String REPORT = "{\"days\":[{\"date\":\"2026-12-14\",\"hourlyMinutes\":[30,40]},"
            + "{\"date\":\"2026-12-15\",\"hourlyMinutes\":[50]}],"
            + "\"categories\":[{\"id\":\"c1\",\"name\":\"Games\",\"color\":\"#FF0000\",\"apps\":[{\"name\":\"Blocks\",\"minutes\":50},{\"name\":\"Cars\",\"minutes\":20}]},"
            + "{\"id\":\"c2\",\"name\":\"Video\",\"color\":\"#00FF00\",\"apps\":[{\"name\":\"Clips\",\"minutes\":40}]},"
            + "{\"id\":\"c3\",\"name\":\"School\",\"color\":\"#0000FF\",\"apps\":[{\"name\":\"Maths\",\"minutes\":15}]}],"
            + "\"websites\":[{\"domain\":\"news.example\",\"minutes\":15}]}";

    /**
     * JUnit makes a new test instance per test, so each test gets its own gateway, which open()
     * starts.
     */
    private final GatewayStandIn gateway = new GatewayStandIn();

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    /** Opens the member's screen time as the screen-time action does, once the report has loaded. */
    private Activity open() throws Exception {
        // The apps' 125 minutes are shown as 2h 5m.
        return open(REPORT, "2h 5m");
    }

    private Activity open(String report, String shown) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The app context is set before any service below is built.
        FenlaZoApplication.setAppContext(app);
        // Has to run before the Retrofit builder reads gatewayUrl from Environments.
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        // Stored under the same member id that the navigated action carries.
        gateway.state.screenTimeReports.put("kid-1", GatewayStandIn.GSON.fromJson(report, JsonObject.class));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // Answers getAccessToken with the issued token. Any other TokensStore call answers null.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null), retrofit.create(TokensApi.class));
        ScreenTimeEnablingService enabling = new ScreenTimeEnablingService(
                app.getSharedPreferences("features", Context.MODE_PRIVATE), app);
        // Screen time is switched on in the features preferences before the initializer runs.
        enabling.setEnabledByUser(true);
        // The navigator gets the screen time handler as its only handler, an empty second set, and
        // a pending action listener whose supplier returns null.
        Navigator navigator = new NavigationModule().provideNavigator(
                Collections.singleton(ScreenTimeActionHandler_Factory.create().get()), Collections.emptySet(),
                new PendingActionListener(app, () -> null), new ActionListenerImpl());
        // initialize() hooks screen time into this navigator. The data store, DNS and Me services
        // answer null to any call, while the report service fetches over the gateway.
        new ScreenTimeInitializer(navigator, service(IDataStore.class, (name, args) -> null), validator,
                retrofit.create(ScreenTimeApi.class), new ConverterFactory(), service(DnsActivityDataProvider.class, (name, args) -> null),
                service(MeService.class, (name, args) -> null), app, enabling,
                new ScreenTimeReportServiceImpl(new ScreenTimeReportDataManagerImpl(new ScreenTimeReportNetworkingImpl(
                        validator, retrofit.create(ScreenTimeReportApi.class), new ConverterFactory()), null))).initialize();

        navigator.navigate(app, new ScreenTimeAction(new User().setId("kid-1").setName("Sam")));
        // Robolectric records the Intent instead of launching anything, so the activity is built
        // from the recorded Intent and taken through setup.
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        // Waits until the expected total text is on screen, which means the report has loaded and
        // been bound.
        await(() -> Screen.texts(activity).contains(shown));
        return activity;
    }

    @Test
    public void theAppsTabListsEachAppAndADaysBarShowsThatDaysHours() throws Exception {
        Activity activity = open();
        // The failure message lists every text on screen. Each app row shows its name, two spaces,
        // then its minutes.
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).containsAll(List.of("Blocks  50m", "Cars  20m", "Maths  15m")));

        ((ScreenTimeDailyBarGraphView) activity.findViewById(com.fenlazo.screentime.common.R.id.chart_view)).selectDay(1);
        // Selecting index 1 in the daily chart makes the hourly chart show the second day's
        // records.
        assertEquals("2026-12-15", ((ScreenTimeHourlyBarGraphView) activity.findViewById(
                com.fenlazo.screentime.common.R.id.chart_hour_view)).getRecords().getDate());
    }

    @Test
    public void aWeekWithNoAppsOrSitesShowsTheAppsAndWebsitesTabs() throws Exception {
        // A single day with 0 minutes and no categories or websites, whose total reads "0m".
        Activity activity = open("{\"days\":[{\"date\":\"2026-12-14\",\"hourlyMinutes\":[0]}],\"categories\":[],\"websites\":[]}", "0m");
        // Both tabs are still expected even though their lists are empty.
        await(() -> ((TabLayout) activity.findViewById(com.fenlazo.screentime.common.R.id.tab_layout)).getTabCount() == 2);
    }

    @Test
    public void reportTotalsCategoriesByTheirAppsAndAveragesOverItsDays() {
        // Parsed straight from the JSON, with no gateway or screen involved.
        ScreenTimeReport report = GatewayStandIn.GSON.fromJson(REPORT, ScreenTimeReport.class);

        ScreenTimeReportItem item = ScreenTimeDashboardPresenter.toItem(report);

        // 125 is the sum of the four apps, 50+20+40+15.
        assertEquals(125, item.getTotalDuration());
        // 62 is 125 over the two days, rounded down.
        assertEquals(62, item.getAvgDuration());
        // The first category's 70 is its two apps, 50+20.
        assertEquals(70, item.getCategories().get(0).getDuration());
        // "#FF0000" becomes the ARGB value with full alpha.
        assertEquals(0xFFFF0000, item.getCategories().get(0).getColor());
        // The first day's 70 is its hourly minutes, 30+40.
        assertEquals(70, item.getDays().get(0).getDuration());
        assertEquals(2, item.getApps().get(item.getCategories().get(0)).size());
        assertEquals("web", item.getWebsites().get(0).getIcon());
        // A report with no days averages 0 rather than dividing by zero.
        assertEquals(0, ScreenTimeDashboardPresenter.toItem(new ScreenTimeReport()).getAvgDuration());
    }

    /** Runs the main looper until the condition holds (the report loads on the io scheduler). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds with a 50 ms sleep each, roughly 30 seconds plus the time spent
        // idling. Each round runs whatever the io thread has posted to the main looper.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails if the condition is still false after the last round.
        assertEquals(true, condition.getAsBoolean());
    }
}
