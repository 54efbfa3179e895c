/*
 * Walks the parental-control feature education activity under Robolectric, against stub servers.
 * Continue opens the filter step, which loads categories for the child; continue again saves them
 * and starts the notification education activity. Setup signs in and stores account data listing
 * one child profile, id 7 with age 10, which the tests either match or deliberately miss. Other
 * tests cover a child missing from that account and restoring the filter step after the activity
 * is destroyed.
 */
package com.pelvatix.familybase

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.start.Screen
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.onboarding.view.NotificationFeatureEducationActivity
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivity
import com.pelvatix.familybase.stub.FamilyBaseApiStub
import com.pelvatix.familybase.stub.ParentalControlApiStub
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowPausedLooper

/** Feature education: the Hilt activity's set-up page, the child's age-based filter, applying it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class FeatureEducationTest {
    /**
     * Family API stub, started for each test and stopped in tearDown.
     */
    private lateinit var family: FamilyBaseApiStub
    /**
     * Parental-control stub; its request log shows what the activity sent.
     */
    private lateinit var server: ParentalControlApiStub

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        family = SignInTestSupport.startServer()
        server = ParentalControlApiStub(family)
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        SignInTestSupport.signedIn()
        // The stored account lists only profile 7, so a child with any other id has no entry
        // there.
        app.sharedPreferenceHelper.putCommonAccountData(
            """{"accountId":1,"profiles":[{"profileId":7,"profileName":"Sam","profileRole":"CHILD","age":"10"}]}""")
    }

    @After
    fun tearDown() {
        SignInTestSupport.stopServer(family)
    }

    @Test
    fun applyingTheAgeBasedFilterSavesItThenOpensNotificationEducation() {
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        val intent = Intent(RuntimeEnvironment.getApplication(), PcFeatureEducationActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        // setup takes the activity through create, start and resume, onto its first page.
        val activity = Robolectric.buildActivity(PcFeatureEducationActivity::class.java, intent).setup().get()

        // The first continue moves to the filter step; waiting for list items means the categories
        // have arrived from the stub.
        activity.findViewById<View>(R.id.btn_continue).performClick()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.categories)?.adapter?.itemCount ?: 0) > 0 }
        // The second continue applies the filter.
        activity.findViewById<View>(R.id.btn_continue).performClick()

        // The save is detected as a POST to the categories path in the stub's request log.
        waitUntil { server.requests().any { it.startsWith("POST /frisco/parental-control/v1/categories") } }
        // Once the save is sent, the next activity started is the notification education one.
        assertEquals(NotificationFeatureEducationActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChildMissingFromTheStoredAccountGetsTheNoAgeTexts() {
        // Profile 8 is not in the stored account data, so the filter step has no age for it.
        val child = ProfilesInfo(profileId = 8, profileName = "Kim", profileRole = "CHILD", age = "10")
        val intent = Intent(RuntimeEnvironment.getApplication(), PcFeatureEducationActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val activity = Robolectric.buildActivity(PcFeatureEducationActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.btn_continue).performClick()
        // Waits only for the categories view to exist; the texts are then read from the rendered
        // screen.
        waitUntil { activity.findViewById<View>(R.id.categories) != null }
        val texts = Screen.show(activity, "familybase-fe-filter-no-age")
        // Both no-age texts must appear on the screen.
        assertTrue(texts.containsAll(listOf("Age not set", "Add your child's age to get filters that fit it.")))
    }

    @Test
    fun theFilterStepComesBackAfterTheAppsProcessWasEnded() {
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        val intent = Intent(RuntimeEnvironment.getApplication(), PcFeatureEducationActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val first = Robolectric.buildActivity(PcFeatureEducationActivity::class.java, intent).setup()
        // Moves to the filter step, then saves the state once its categories view is showing.
        first.get().findViewById<View>(R.id.btn_continue).performClick()
        waitUntil { first.get().findViewById<View>(R.id.categories) != null }
        val state = Bundle().also { first.saveInstanceState(it) }
        // destroyed, not recreated: its view models go with it, as with the process
        first.pause().stop().destroy()

        // A fresh activity from the same intent and saved bundle must show the filter step's
        // categories view again.
        val restored = Robolectric.buildActivity(PcFeatureEducationActivity::class.java, intent).setup(state).get()
        waitUntil { restored.findViewById<View>(R.id.categories) != null }
    }

    /** Runs the main thread's work until [condition] holds, waiting between rounds for the app's I/O threads to post. */
    private fun waitUntil(condition: () -> Boolean) {
        // The cast holds because the main looper runs paused here, so queued tasks wait until the
        // test runs them.
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // Deadline 60 seconds from now, counted in nanoseconds.
        val end = System.nanoTime() + 60_000_000_000L
        // Runs whatever is already queued first, so a condition that is already met needs no
        // waiting.
        looper.idle()
        while (!condition()) {
            // On timeout, the error lists the requests the stub received.
            check(System.nanoTime() < end) { "timed out; requests: ${server.requests()}" }
            // Waits up to 100 ms for a new post, then idle runs it before the condition is checked
            // again.
            looper.poll(100)
            looper.idle()
        }
    }
}
