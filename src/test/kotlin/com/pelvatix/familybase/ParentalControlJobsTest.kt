/*
 * Robolectric tests of parental-control work that runs through the app's view models, fragments
 * and use cases, checked both on screen and on the server. Before every test the app signs in
 * against a family API server, which is wrapped in a ParentalControlApiStub that seeds usage and
 * exposes stored device, schedule, category and tamper state, and the sign-in token is kept for
 * calls that take it explicitly. Schedules are usually seeded through one view model, and a second
 * instance, owned by the hosting activity, then feeds the screen under test. Work on I/O threads
 * is awaited with waitUntil, which pumps the paused main looper. Tear-down stops the server and
 * clears the static dashboard feed.
 */
package com.pelvatix.familybase

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.start.Screen
import com.google.gson.JsonParser
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.model.DevicesInfo
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.onboarding.view.NotificationFeatureEducationActivity
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivity
import com.pelvatix.familybase.parent.timerestrictions.view.OnboardTimeRestrictionFragment
import com.pelvatix.familybase.parent.timerestrictions.view.TimeRestrictionSummaryFragment
import com.pelvatix.familybase.parent.parentalcontrol.model.ExplicitTamperRequest
import com.pelvatix.familybase.parent.pauseinternet.model.Devices
import com.pelvatix.familybase.parent.pauseinternet.model.PauseInternetRequest
import com.pelvatix.familybase.parent.pauseinternet.viewModel.PauseInternetViewModel
import com.pelvatix.familybase.parent.timerestrictions.PauseInternetAPI
import com.pelvatix.familybase.parent.timerestrictions.SetScheduleActivityViewModel
import com.pelvatix.familybase.parent.timerestrictions.SetSchedulesAPI
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlActivity
import com.pelvatix.familybase.parent.parentalcontrol.utils.Utils
import com.pelvatix.familybase.pcon.TopCategoriesPieFragment
import com.pelvatix.familybase.pcon.loadInsights
import com.pelvatix.familybase.parent.screentime.model.Insight
import com.pelvatix.familybase.stub.FamilyBaseApiStub
import com.pelvatix.familybase.stub.ParentalControlApiStub
import com.pelvatix.familybase.tamper.explicit.api.Environment
import com.pelvatix.familybase.tamper.explicit.api.RetrofitProvider
import com.pelvatix.familybase.tamper.explicit.model.NotifyMember
import com.pelvatix.familybase.tamper.explicit.usecase.ExplicitTamperUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedLooper

/** The parental-control jobs that run through the app's view models and use cases against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class ParentalControlJobsTest {
    /**
     * Token from sign-in, passed explicitly to view models and as the tamper call's Authorization
     * header.
     */
    private lateinit var token: String
    private lateinit var family: FamilyBaseApiStub
    private lateinit var server: ParentalControlApiStub
    private lateinit var app: BaseApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        family = SignInTestSupport.startServer()
        server = ParentalControlApiStub(family)
        app = RuntimeEnvironment.getApplication() as BaseApplication
        // signedIn returns the token the server accepts; this class keeps it.
        token = SignInTestSupport.signedIn()
    }

    @After
    fun tearDown() {
        SignInTestSupport.stopServer(family)
        // Static feed that the pie test sets; cleared so it does not reach later tests.
        Utils.dashboardFeedForCf = null
    }

    @Test
    fun pausingTheInternetPausesTheChildsDevice() {
        // Adds child profile 7 with device 70 to the family server, so the pause has a device to
        // act on.
        family.addProfile(mapOf("profileId" to 7, "profileName" to "Sam", "profileRole" to "CHILD", "devices" to listOf(mapOf("deviceId" to 70))))
        val viewModel = PauseInternetViewModel(PauseInternetAPI.APIObject.getAPI(app.retrofit))

        // A pause request for profile 7 that sets its one device, 70, to PAUSED.
        viewModel.pauseInternet(token, PauseInternetRequest(7, listOf(Devices(70, "PAUSED"))))
        // Waits on the server's record first, then reads the list back to show the status
        // round-trips.
        waitUntil { server.deviceStatus(7, 70) == "PAUSED" }
        viewModel.getDeviceList(7, token)
        waitUntil { viewModel.deviceList.value != null }

        assertEquals("PAUSED", viewModel.deviceList.value!!.data!!.devices.single().status)
    }

    @Test
    fun addedScheduleComesBackWithOneCustomSlotFewer() {
        // The token and the selected profile are set before the schedule is posted.
        val viewModel = SetScheduleActivityViewModel(Dispatchers.IO, SetSchedulesAPI.APIObject.getAPI(app.retrofit))
        viewModel.setAuthentication(token)
        viewModel.setSelectedProfile(ProfilesInfo(profileId = 7, profileName = "Sam"))
        // Positional arguments: days MON and TUE, times 15:00 and 08:00, name School, profile 7,
        // type cus and zone EST; the rest are null or true.
        val school = ParentalControlSchedule(
            true, true, null, listOf("MON", "TUE"), "15:00", null, "School", 7, null, "cus", "08:00",
            "EST", null, null
        )

        viewModel.addParentalControlSchedule(listOf(school))
        // Waits for the post's answer, so the get below sees the stored schedule.
        waitUntil { viewModel.getSchedulePostResponse().value != null }
        viewModel.getScheduleCall()
        // The view model stores the count after it has posted the answer, on its I/O thread.
        waitUntil { viewModel.getScheduleResponse.value != null && viewModel.getTimeScheduleCount() != 0 }

        // Only the schedule just added comes back, so the list holds one name.
        val schedules = viewModel.getScheduleResponse.value!!.data!!.schedules
        assertEquals(listOf("School"), schedules.map { it.name })
        // With one cus schedule stored, the view model is expected to report a count of 8.
        assertEquals(8, viewModel.getTimeScheduleCount())
    }

    @Test
    fun scheduleSummaryListsTheChildsSchedules() {
        // A separate view model seeds the server with two schedules for profile 7 before the
        // screen exists.
        val setUp = SetScheduleActivityViewModel(Dispatchers.IO, SetSchedulesAPI.APIObject.getAPI(app.retrofit))
        setUp.setAuthentication(token)
        // Types nhr and cus; the summary is expected to list them in this order.
        setUp.addParentalControlSchedule(listOf(schedule("Bedtime", "nhr", 7), schedule("School", "cus", 7)))
        waitUntil { setUp.getSchedulePostResponse().value != null }
        val host = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // With the activity as owner, this is the instance that any activity-scoped request for
        // this class returns.
        val viewModel = ViewModelProvider(
            host, SetScheduleActivityViewModel.SetScheduleActivityViewModelFactory(Dispatchers.IO, setUp.api)
        )[SetScheduleActivityViewModel::class.java]
        val child = ProfilesInfo(profileId = 7, profileName = "Sam")
        viewModel.setAuthentication(token)
        viewModel.profiles = listOf(child)
        viewModel.setSelectedProfile(child)

        val summary = TimeRestrictionSummaryFragment()
        // The arguments carry the profile whose schedules are listed and the name the title uses.
        summary.arguments = bundleOf("keyTime" to 1, "profileName" to "Sam", "profilesInfo" to child)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, summary).commitNow()
        val list = summary.requireView().findViewById<RecyclerView>(R.id.schedules)
        // Two rows, one for each seeded schedule.
        waitUntil { list.childCount == 2 }

        val names = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.schedule_name).text.toString() }
        assertEquals(listOf("Bedtime", "School"), names)
        assertEquals("Sam's schedules", summary.requireView().findViewById<TextView>(R.id.profile_schedule_title).text.toString())
    }

    @Test
    fun onboardingTimeRestrictionsListTheChildsSchedulesThenSkipToNotifications() {
        val api = SetSchedulesAPI.APIObject.getAPI(app.retrofit)
        // Seeds one schedule before the onboarding screen is created.
        val setUp = SetScheduleActivityViewModel(Dispatchers.IO, api)
        setUp.setAuthentication(token)
        setUp.addParentalControlSchedule(listOf(schedule("Bedtime", "nhr", 7)))
        waitUntil { setUp.getSchedulePostResponse().value != null }
        // The fragment is a Hilt fragment; the app's Hilt activity hosts it.
        val host = Robolectric.buildActivity(PcFeatureEducationActivity::class.java,
            Intent(app, PcFeatureEducationActivity::class.java)).setup().get()
        // Owned by the activity, so this is the configured instance that activity-scoped requests
        // for this class receive.
        val viewModel = ViewModelProvider(
            host, SetScheduleActivityViewModel.SetScheduleActivityViewModelFactory(Dispatchers.IO, api)
        )[SetScheduleActivityViewModel::class.java]
        // This child has a device with an mdn, unlike the child without a device in the next test.
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", devices = listOf(DevicesInfo(mdn = "5551234567")))
        viewModel.setAuthentication(token)
        viewModel.profiles = listOf(child)
        viewModel.setSelectedProfile(child)

        // The arguments mark this as the onboarding flow.
        val screen = OnboardTimeRestrictionFragment().apply { arguments = bundleOf("IS_ONBOARD" to true) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.schedules)
        waitUntil { list.childCount == 1 }
        assertEquals("Bedtime", list.getChildAt(0).findViewById<TextView>(R.id.schedule_name).text.toString())

        // The skip link is expected to go on to notification education.
        screen.requireView().findViewById<View>(R.id.link_skip_schedule).performClick()
        assertEquals(NotificationFeatureEducationActivity::class.java.name,
            shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun scheduleInfoOfAChildWithoutADeviceOpensOnBothScreens() {
        val host = Robolectric.buildActivity(PcFeatureEducationActivity::class.java,
            Intent(app, PcFeatureEducationActivity::class.java)).setup().get()
        val api = SetSchedulesAPI.APIObject.getAPI(app.retrofit)
        val viewModel = ViewModelProvider(
            host, SetScheduleActivityViewModel.SetScheduleActivityViewModelFactory(Dispatchers.IO, api)
        )[SetScheduleActivityViewModel::class.java]
        // This profile has no devices, and the info dialog must still build a full message.
        val child = ProfilesInfo(profileId = 7, profileName = "Sam")
        viewModel.setAuthentication(token)
        viewModel.profiles = listOf(child)
        viewModel.setSelectedProfile(child)

        val onboard = OnboardTimeRestrictionFragment()
        val summary = TimeRestrictionSummaryFragment().apply { arguments = bundleOf("keyTime" to 1, "profilesInfo" to child) }
        // Both screens go through the same check; replace swaps out the one before.
        for (screen in listOf(onboard, summary)) {
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
            screen.requireView().findViewById<View>(R.id.schedule_info).performClick()
            // Reads the message of the most recent dialog, the one the info click opened.
            val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
            // The message must open with the fixed lead-in and contain no null where the device
            // would be.
            assertTrue(message, message.startsWith("Schedules limit internet use on ") && !message.contains("null"))
        }
    }

    @Test
    fun topCategoriesPieShowsNoDataWhenTheInsightsHoldNoProfile() {
        // Usage for profile 7 is seeded so the fragment's own first load produces slices.
        server.recordUsage(7, "Games", "Racing", 60)
        app.sharedPreferenceHelper.putString("SELECTED_PROFILE_ID", "7")
        val host = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val screen = TopCategoriesPieFragment().apply { arguments = bundleOf("profiles_info" to ProfilesInfo(profileId = 7, profileName = "Sam")) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Non-null slices mean the first load has finished, and only then are the insights
        // replaced.
        waitUntil { screen.binding.categoriesPiechart.slices != null }

        // Loading insights that hold no profile must switch the screen to its no-data layout.
        loadInsights(Insight(emptyList()), screen)
        assertEquals(View.GONE, screen.binding.clTopCategoriesPie.visibility)
        assertEquals(View.VISIBLE, screen.binding.layoutNoData.root.visibility)
    }

    /**
     * Shared positional schedule for MON only, with times 21:00 and 07:00; name, type and profile
     * come from the arguments.
     */
    private fun schedule(name: String, type: String, profileId: Int) = ParentalControlSchedule(
        true, true, null, listOf("MON"), "21:00", null, name, profileId, null, type, "07:00", "EST", null, null
    )

    @Test
    fun tamperStatusIsUploadedForTheDevice() {
        // A plain OkHttpClient, so the request carries only the headers passed below.
        val useCase = ExplicitTamperUseCaseImpl(RetrofitProvider(OkHttpClient()))
        // runBlocking because the use-case call suspends.
        val result = runBlocking {
            useCase.updateVpnTamperStatus(
                Environment(family.url()),
                hashMapOf("Authorization" to token),
                ExplicitTamperRequest(true, NotifyMember("device-70", 7))
            )
        }

        assertTrue(result is Resource.Success)
        // The server records the flag under the vpn kind for device-70.
        assertEquals(true, server.tamperState("vpn", "device-70"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun topCategoriesPieShowsTheLongestFirstAndOtherLastThenOpensTheContentFilter() {
        // Minutes: Other 120, Games 60 + 30 = 90, Social Media 45, making 255 in all.
        server.recordUsage(7, "Other", "Calculator", 120)
        server.recordUsage(7, "Games", "Racing", 60)
        server.recordUsage(7, "Games", "Puzzle", 30)
        server.recordUsage(7, "Social Media", "Chat", 45)
        app.sharedPreferenceHelper.putString("SELECTED_PROFILE_ID", "7")
        // The family feed that onboarding cached: Sam is the second child.
        Utils.dashboardFeedForCf = """{"accountId":1,"profiles":[{"profileId":6,"profileName":"Ann","profileRole":"CHILD"},{"profileId":7,"profileName":"Sam","profileRole":"CHILD"}]}"""
        // The launcher leads the signed-in parent to the dashboard.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The dashboard is built from the intent the launcher activity started.
        val host = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val navHost = host.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host) as NavHostFragment
        navHost.navController.navigate(R.id.topCategoriesPieFragment,
            bundleOf("profiles_info" to ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = navHost.childFragmentManager.primaryNavigationFragment as TopCategoriesPieFragment
        // Waits for the pie's slices to load.
        waitUntil { screen.binding.categoriesPiechart.slices != null }

        val slices = screen.binding.categoriesPiechart.slices!!
        // Labels carry a suffix starting " (", and only the name before it is compared. Other
        // comes last even though it is the largest.
        assertEquals(listOf("Games", "Social Media", "Other"), slices.map { it.label.substringBefore(" (") })
        // Games is 90 of 255 and Social Media 45 of 255, expected as 36 and 18. Other gets the 46
        // that brings the total to 100, not its own share of 120 of 255.
        assertEquals(listOf(36, 18, 46), slices.map { it.percentage })
        // 255 minutes in all today.
        assertEquals("4.3 hrs", "${screen.binding.tvTotalTime.text} ${screen.binding.tvTimeUnit.text}")
        // The legend lists three entries, one per slice, all inside one child view.
        assertEquals(3, (screen.binding.clLegendLayout.getChildAt(0) as RecyclerView).adapter!!.itemCount)
        assertEquals(1, screen.binding.clLegendLayout.childCount)

        // The filter button starts the content-filter activity from the dashboard.
        screen.binding.btnFilterContent.performClick()
        val filter = shadowOf(host).nextStartedActivity
        assertEquals(ParentalControlActivity::class.java.name, filter.component!!.className)
        // Both children of the cached feed are passed, in feed order.
        assertEquals(listOf(6, 7), filter.getParcelableArrayListExtra<ProfilesInfo>("profiles")!!.map { it.profileId })

        // The content filter is Sam's: his categories, his name in the title, and a save changes his filter.
        val content = Robolectric.buildActivity(ParentalControlActivity::class.java, filter).setup().get()
        // Four categories; the test opens the first.
        waitUntil { content.findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }
        content.findViewById<RecyclerView>(R.id.categories).getChildAt(0).performClick()
        // The first category shows two subcategory rows.
        waitUntil { content.findViewById<RecyclerView>(R.id.subcategory_recycler)?.childCount == 2 }
        assertTrue(Screen.show(content, "familybase-content-filter-from-insights").contains("Social Media filters for Sam"))
        // Switches the first row; the saved result is checked at subCategories[1] below.
        content.findViewById<RecyclerView>(R.id.subcategory_recycler).getChildAt(0)
            .findViewById<View>(R.id.subcategory_switch).performClick()
        content.findViewById<View>(R.id.submit_button).performClick()
        // The subcategory list leaving the screen marks the save as done.
        waitUntil { content.findViewById<View>(R.id.subcategory_recycler) == null }
        // categoriesOf returns the stored JSON for a profile; the first category's second
        // subcategory must now be disabled.
        val chat = JsonParser.parseString(server.categoriesOf(7)).asJsonArray[0].asJsonObject["subCategories"].asJsonArray[1]
        assertEquals("Chat apps" to false, chat.asJsonObject["name"].asString to chat.asJsonObject["enabled"].asBoolean)
        // Nothing is stored for profile 6, so the save went only to the child the pie showed.
        assertNull(server.categoriesOf(6))
    }

    /** Runs the main thread's work until [condition] holds, waiting between rounds for the app's I/O threads to post. */
    private fun waitUntil(condition: () -> Boolean) {
        // A paused looper is needed for the poll and idle calls below.
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // Gives up 60 seconds from now.
        val end = System.nanoTime() + 60_000_000_000L
        // An idle before the loop, so a condition already met after queued work returns at once.
        looper.idle()
        while (!condition()) {
            // On timeout the error lists the requests the server received.
            check(System.nanoTime() < end) { "timed out; requests: ${server.requests()}" }
            // Waits up to 100 ms for I/O threads to post, then runs what they posted.
            looper.poll(100)
            looper.idle()
        }
    }
}
