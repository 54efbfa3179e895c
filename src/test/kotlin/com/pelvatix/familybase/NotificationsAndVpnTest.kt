/*
 * Robolectric tests that drive push notifications, the notification list and detail, report
 * settings and the VPN through real activities, fragments, view models and services. Before every
 * test the app is signed in against a family API server, which is wrapped in a
 * ParentalControlApiStub; tests use it to raise notifications and read back the statuses, bodies
 * and requests it received. One PubNub stub serves the whole class, and the app finds it through a
 * system property set before any test runs, so the tests can inspect the read receipts the app
 * publishes. Wherever work finishes on I/O threads, waitUntil keeps pumping the paused main looper
 * until the expected state appears. Tear-down stops the server and clears the static dashboard
 * feed, so no test sees another test's family.
 */
package com.pelvatix.familybase

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.parent.parentalcontrol.view.CategoryDetailFragment
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoryDetailViewModel
import androidx.navigation.fragment.NavHostFragment
import android.widget.TextView
import com.google.gson.Gson
import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.drivingInsights.crash.view.CrashDetectionActivity
import com.pelvatix.familybase.familyprofiles.view.NotificationDetailFragment
import com.pelvatix.familybase.familyprofiles.view.ObjectionableNotificationFragment
import com.pelvatix.familybase.fcm.model.CrashData
import com.pelvatix.familybase.parent.parentalcontrol.utils.Utils
import com.pelvatix.familybase.stub.PubNubStub
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.notifications.NotificationsCardFragment
import com.pelvatix.familybase.fcm.FcmMessagingService
import com.pelvatix.familybase.familyprofiles.api.NotificationApi
import com.pelvatix.familybase.familyprofiles.api.ObjNotificationApi
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo
import com.pelvatix.familybase.familyprofiles.view.NotificationDetailViewModel
import com.pelvatix.familybase.fcm.model.PcData
import com.pelvatix.familybase.fcm.model.PushPubnubPayload
import com.pelvatix.familybase.parent.timerestrictions.SetSchedulesAPI
import com.pelvatix.familybase.familyprofiles.viewmodel.ObjectionableNotificationViewModel
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlActivity
import com.pelvatix.familybase.stub.FamilyBaseApiStub
import com.pelvatix.familybase.stub.ParentalControlApiStub
import com.pelvatix.familybase.utils.NotificationActionReceiver
import com.pelvatix.familybase.vpn.FamilyVpnService
import com.pelvatix.familybase.vpn.VpnController
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import com.fenlazo.start.Screen
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

/** Notifications (push, list, report settings) and the protection VPN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class NotificationsAndVpnTest {
    /**
     * Family API server; SignInTestSupport starts a new one before each test, and tearDown stops
     * it.
     */
    private lateinit var family: FamilyBaseApiStub
    /**
     * Wraps the family server so tests can raise notifications and read back what arrived:
     * notification statuses, request lines and bodies.
     */
    private lateinit var server: ParentalControlApiStub
    /**
     * The Robolectric application, cast so tests can reach its retrofit and its
     * sharedPreferenceHelper.
     */
    private lateinit var app: BaseApplication

    @Before
    fun setUp() {
        // Installed before signedIn below, so that any key-store use during sign-in has a provider
        // under Robolectric.
        FakeAndroidKeyStore.install()
        family = SignInTestSupport.startServer()
        server = ParentalControlApiStub(family)
        app = RuntimeEnvironment.getApplication() as BaseApplication
        // The returned token is not kept here; every API call in this class goes through the app's
        // own retrofit.
        SignInTestSupport.signedIn()
    }

    @After
    fun tearDown() {
        SignInTestSupport.stopServer(family)
        // Static family feed that openNotificationList sets; clearing it stops one test's family
        // from reaching the next test.
        Utils.dashboardFeedForCf = null
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pushMessageBecomesItsNotification() {
        // The data keys follow the push payload layout: header holds the notification id 1004 and
        // profile id 7, alert holds the title and body, and metaData and pcData mark the
        // notification as objectionable and not silent.
        val message = RemoteMessage.Builder("familybase").setData(
            mapOf(
                "header" to """{"nid":1004,"pid":"7"}""",
                "alert" to """{"title":"Objectionable content","body":"Sam opened a blocked site"}""",
                "metaData" to """{"isSilent":false,"notificationType":"objectionable"}""",
                "pcData" to """{"fea":"pc","action":"objectionable"}"""
            )
        ).build()

        // The message goes straight into the service's handler without FCM, so whatever the
        // service posts comes from this payload alone.
        Robolectric.setupService(FcmMessagingService::class.java).onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Looked up by 1004, the nid from the header, so the test fails if the service posts under
        // any other id.
        val shown = shadowOf(manager).getNotification(1004)
        assertEquals("Objectionable content", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sam opened a blocked site", shown.extras.getString(Notification.EXTRA_TEXT))
        // A tap opens this app's launcher, which leads the signed-in parent to the dashboard.
        val tapped = shadowOf(shown.contentIntent).savedIntent
        // savedIntent is the Intent held by the content PendingIntent; it is replayed below as a
        // real activity launch.
        assertEquals(MainActivity::class.java.name, tapped.component!!.className)
        // Running MainActivity's full lifecycle with the tapped intent lets it do its routing;
        // nextStartedActivity then holds whatever it launched.
        val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The dashboard is built from the routed intent and passed to Screen.show with a label;
        // the NATIVE graphics mode on this test lets it draw for real.
        Screen.show(Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get(), "t42-push-tap-dashboard")
    }

    @Test
    fun openedNotificationIsListedThenMarkedRead() {
        // Raises an objectionable notification for profile 7 on the server and keeps its
        // transaction id for the status check at the end.
        val transactionId = server.raiseNotification(7, "objectionable", "Sam opened a blocked site", "2026-12-15")
        // Built by hand with Dispatchers.IO, so its requests finish off the main thread and the
        // results are only seen through waitUntil.
        val viewModel = ObjectionableNotificationViewModel(
            Dispatchers.IO, ObjNotificationApi.create(app.retrofit), app.sharedPreferenceHelper
        )

        viewModel.getNotifications()
        waitUntil { viewModel.notifications.value != null }
        // single() also checks that exactly one notification came back, the one just raised.
        val listed = viewModel.notifications.value!!.data!!.notifications.single()
        assertEquals("Sam opened a blocked site", listed.title)
        // A bare Activity is enough as the context argument, because the effect is checked on the
        // server and not in any UI.
        viewModel.markNotificationAs(Robolectric.buildActivity(Activity::class.java).get(), listed)
        // Passes only once the server records READ for this transaction, which shows that the mark
        // request reached it.
        waitUntil { server.notificationStatus(transactionId) == "READ" }
    }

    @Test
    fun notificationDetailIsFetchedForItsTransaction() {
        val transactionId = server.raiseNotification(7, "night", "Sam used the phone at night", "2026-12-15")
        // Built through its factory, which takes the notification API, the schedules API and the
        // preference helper.
        val viewModel = NotificationDetailViewModel.NotificationDetailViewModelFactory(
            NotificationApi.create(app.retrofit), SetSchedulesAPI.APIObject.getAPI(app.retrofit), app.sharedPreferenceHelper
        ).create(NotificationDetailViewModel::class.java)
        // The info carries the transaction id and profile 7. Its pcData action night matches the
        // type the notification was raised with.
        val info = ObjNotificationViewInfo(transactionId, 7, payload = PushPubnubPayload(pcData = PcData("pc", "night")))

        viewModel.getNotificationDetail(info)
        waitUntil { viewModel.notificationDetail.value != null }

        // data!! fails the test if the answer came back without a body.
        val detail = viewModel.notificationDetail.value!!.data!!
        assertEquals("night", detail.notificationType)
        assertEquals("Sam used the phone at night", detail.title)
    }

    @Test
    fun openingANightNotificationPublishesItsReadingAndShowsItsDetail() {
        val transactionId = server.raiseNotification(7, "night", "Sam used the phone at night", "2026-12-15")
        // The list is opened inside the dashboard's nav host only after the family, the requested
        // profile and the publish channel are stored.
        val (navHost, list) = openNotificationList()
        // ViewModelProvider on the fragment returns the same instance the fragment itself uses, so
        // the test sees the list it loaded.
        val viewModel = ViewModelProvider(list)[ObjectionableNotificationViewModel::class.java]
        waitUntil { viewModel.notifications.value != null }

        // The click passes profile 7, the notification's own profile. It should both open the
        // detail and report the notification as read.
        list.onViewDetailsClicked(viewModel.notifications.value!!.data!!.notifications.single(), CommonProfile(profileId = 7))
        // Idling lets the navigation to the detail commit before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = navHost.childFragmentManager.primaryNavigationFragment as NotificationDetailFragment
        assertEquals("Sam used the phone at night", detail.mBinding.summaryText.text.toString())
        // The date line shows a range of two days that ends on the day the notification was
        // raised.
        assertEquals("2026-12-14 – 2026-12-15", detail.mBinding.date.text.toString())
        // The server's READ status and the published message arrive by separate paths in no fixed
        // order, so the test waits for both.
        waitUntil { server.notificationStatus(transactionId) == "READ" && published(transactionId) != null }
        val published = published(transactionId)!!
        assertEquals(transactionId, published["transactionId"].asString)
        // 70 is the deviceId from the requested profile stored in openNotificationList.
        assertEquals("70", published["deviceId"].asString)
        // The read status is nested in the first event's notificationDetails, not at the top level
        // of the message.
        assertEquals("READ", published["events"].asJsonArray[0].asJsonObject["notificationDetails"].asJsonObject["status"].asString)
    }

    @Test
    fun crashNotificationOpensTheCrashScreenOfItsChild() {
        // Only the list fragment is needed: a crash notification starts an activity instead of
        // navigating.
        val (_, list) = openNotificationList()
        // The crash data names profile 7 while the click below passes profile 8, so the expected
        // title shows that the screen takes the child from the crash data.
        val crash = ObjNotificationViewInfo("tx-crash", 7, "Crash", requestTimestamp = 1L, payload = PushPubnubPayload(
            alert = com.pelvatix.familybase.fcm.model.PushAlert("Crash detected", "A crash was detected near Elm St"),
            crashData = CrashData(action = "crashDetected", profileId = 7)))

        list.onViewDetailsClicked(crash, CommonProfile(profileId = 8))
        // The activity the list's host started, read from the host's shadow.
        val started = shadowOf(list.requireActivity()).nextStartedActivity
        val screen = Robolectric.buildActivity(CrashDetectionActivity::class.java, started).setup().get()

        assertEquals("Sam may have been in a crash", screen.findViewById<TextView>(R.id.crash_title).text.toString())
        assertEquals("A crash was detected near Elm St", screen.findViewById<TextView>(R.id.crash_body).text.toString())
    }

    /**
     * Parses every message on channel push-1 and returns the first whose transactionId matches; it
     * returns null until one has arrived.
     */
    private fun published(transactionId: String) =
        pubnub.messagesOn("push-1").map { it.asJsonObject }.firstOrNull { it["transactionId"].asString == transactionId }

    /** The parent's notification list, opened in the dashboard, for an account with the child Sam (7). */
    private fun openNotificationList(): Pair<NavHostFragment, ObjectionableNotificationFragment> {
        // One child, profile 7. The same JSON is stored as the common account data and as the
        // dashboard feed.
        val family = """{"accountId":1,"profiles":[{"profileId":7,"profileName":"Sam","profileRole":"CHILD"}]}"""
        app.sharedPreferenceHelper.putCommonAccountData(family)
        app.sharedPreferenceHelper.putAccountID("1")
        // Device 70 here is what the published read message later reports as its deviceId.
        app.sharedPreferenceHelper.putRequestedProfile("""{"profileId":7,"profileName":"Sam","devices":[{"deviceId":"70"}]}""")
        Utils.dashboardFeedForCf = family
        // The PubNub stand-in's keys, and the channel the parent's answers go on.
        app.sharedPreferenceHelper.putPubnubConfigString("""{"publishKey":"pub-1","subscribeKey":"sub-1"}""")
        // This must match the push-1 channel that published() reads.
        app.sharedPreferenceHelper.putPublishPushChanel("push-1")
        val host = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val navHost = host.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment
        // Navigates straight to the list's destination. The idle that follows lets the transaction
        // finish, so primaryNavigationFragment is then the list.
        navHost.navController.navigate(R.id.objectionableNotificationFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return navHost to navHost.childFragmentManager.primaryNavigationFragment as ObjectionableNotificationFragment
    }

    @Test
    fun notificationCardOfAChildShowsNoneWhenOnlyAnotherChildHasSome() {
        // Only profile 8 gets a notification, while the selected profile is 7, so the card for 7
        // should find nothing.
        server.raiseNotification(8, "night", "Alex used the phone at night", "2026-12-15")
        app.sharedPreferenceHelper.putCommonAccountData("""{"accountId":1,"profiles":[]}""")
        app.sharedPreferenceHelper.putSelectedProfile("""{"profileId":7,"profileName":"Sam"}""")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val card = NotificationsCardFragment()

        // commitNow attaches the card at once, so its binding exists before waitUntil reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // The progress bar going to GONE is taken as the sign that loading has finished.
        waitUntil { card.binding.progressBar.visibility == View.GONE }

        // A visible noDataDesc means the card showed no notifications for profile 7.
        assertEquals(View.VISIBLE, card.binding.noDataDesc.visibility)
    }

    @Test
    fun objectionableReportSwitchOfTheContentFilterIsSavedForTheChild() {
        // The activity reads the profile list and the current profile from two separate extras;
        // both hold this one child.
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "18")
        val intent = Intent(app, ParentalControlActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup().get()
        // Waits for all four categories. The index 2 used below depends on that order.
        waitUntil { activity.findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }

        // Opens the third category's detail, the screen that holds the objectionable switch.
        activity.findViewById<RecyclerView>(R.id.categories).getChildAt(2).performClick()
        waitUntil { activity.findViewById<View>(R.id.objectionable_switch) != null }
        val report = activity.findViewById<SwitchCompat>(R.id.objectionable_switch)
        // The detail shows the stored setting once the app has the answer (not when the request arrives).
        val detail = FragmentManager.findFragment<CategoryDetailFragment>(report)
        // The view model's stored report setting, which stays null until the server's answer
        // arrives.
        val stored = ViewModelProvider(detail)[CategoryDetailViewModel::class.java].objectionableGetSettings
        waitUntil { stored.value != null }
        // A checked switch means objectionable alerts are stored as on for this child.
        assertTrue(report.isChecked)
        // Turning the switch off should post the new setting to the server.
        report.performClick()

        // A body with objectionableAlerts false shows that the click's new state was sent.
        waitUntil { server.bodies().any { it.contains("\"objectionableAlerts\":false") } }
        // 7 in the path is the child's profile id.
        assertTrue(server.requests().contains("POST /vsf/commsplatform/v1/report-settings/7"))
    }

    @Test
    fun vpnAsksForConsentThenStartsItsService() {
        // A non-null prepare result means the system still wants user consent, so the activity has
        // to launch this intent.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        val activity = Robolectric.buildActivity(VpnActivity::class.java).setup().get()

        // The start/stop button comes from the VPN module's layout, hence that module's R.
        activity.findViewById<View>(com.pelvatix.familybase.vpn.R.id.startStopButton).performClick()
        // A confirmation dialog comes first; its positive button leads on to the system consent
        // request.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivityForResult records the consent intent the activity launched.
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.net.vpn.CONSENT", consent.intent.action)
        // Handing RESULT_OK back as the consent answer lets the activity go on and start the
        // service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)

        // activationRequested shows the controller has recorded the start.
        assertTrue(VpnController.state().activationRequested)
        assertEquals(FamilyVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // VpnController is shared across tests, so stopping it here keeps this start from reaching
        // later tests.
        VpnController.stop(app)
    }

    @Test
    fun vpnButtonStopsWhatItStarted() {
        // A null prepare result means consent is already granted, so the first click starts
        // without any dialog.
        ShadowVpnService.setPrepareResult(null)
        val activity = Robolectric.buildActivity(VpnActivity::class.java).setup().get()
        val button = activity.findViewById<View>(com.pelvatix.familybase.vpn.R.id.startStopButton)

        button.performClick()
        assertTrue(VpnController.state().activationRequested)
        // Runs the main looper one second ahead, so work scheduled by the start finishes before
        // the second click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A second click on the same button has to stop what the first one started.
        button.performClick()
        assertEquals(false, VpnController.state().activationRequested)
    }

    /**
     * ShadowVpnBuilder is installed for this test only, so the service's tunnel setup can run
     * under Robolectric.
     */
    @Test
    @Config(shadows = [ShadowVpnBuilder::class])
    fun vpnStartsAndPausesFromTheNotificationAction() {
        // start only asks for the service. The test then creates it and runs its start command by
        // hand.
        VpnController.start(app)
        val started = shadowOf(app).nextStartedService
        assertEquals(FamilyVpnService::class.java.name, started.component!!.className)
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(FamilyVpnService::class.java, started).create().startCommand(0, 1)
        // hasTunnel confirms the service set up its tunnel during the start command.
        assertTrue(VpnController.hasTunnel())

        // The receiver is called directly; NOTIFICATION_VALUE picks the action, MDC_PAUSE here and
        // MDC_RESUME below.
        NotificationActionReceiver().onReceive(app, Intent().putExtra("NOTIFICATION_VALUE", "MDC_PAUSE"))
        // Idling lets a status change posted to the main thread land before connectionStatus is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VpnController.PAUSED, VpnController.connectionStatus.value)
        NotificationActionReceiver().onReceive(app, Intent().putExtra("NOTIFICATION_VALUE", "MDC_RESUME"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VpnController.CONNECTED, VpnController.connectionStatus.value)
    }

    /** Runs the main thread's work until [condition] holds, waiting between rounds for the app's I/O threads to post. */
    private fun waitUntil(condition: () -> Boolean) {
        // poll and idle as used here need a paused looper; under the legacy looper mode this cast
        // fails.
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // The deadline is 60 seconds ahead, in nanoseconds.
        val end = System.nanoTime() + 60_000_000_000L
        // One idle before the loop, so a condition already true after queued work returns without
        // polling.
        looper.idle()
        while (!condition()) {
            // On timeout the error lists the server's received requests, showing how far the flow
            // got.
            check(System.nanoTime() < end) { "timed out; requests: ${server.requests()}" }
            // poll waits up to 100 ms for background threads to post, and idle then runs what they
            // posted.
            looper.poll(100)
            looper.idle()
        }
    }

    /**
     * A single PubNub stub is shared by every test in this class.
     */
    companion object {
        private lateinit var pubnub: PubNubStub

        @JvmStatic
        @BeforeClass
        fun startPubNub() {
            // These keys match the config stored in openNotificationList, so the app's publishes
            // go to this stub.
            pubnub = PubNubStub("pub-1", "sub-1")
            // The app finds the stub's origin through this system property, which is set before
            // any test runs.
            System.setProperty("familybase.pubnub.origin", pubnub.origin())
        }

        @JvmStatic
        @AfterClass
        fun stopPubNub() {
            pubnub.stop()
            // Clearing the property keeps later test classes from reaching a stopped stub.
            System.clearProperty("familybase.pubnub.origin")
        }
    }
}
