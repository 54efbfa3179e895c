/*
 * Drives the parental-control activity for one child profile under Robolectric, against stub
 * servers. Categories load into a list; tapping one opens its subcategory detail, where switches
 * and submit save to the stub, and the saved JSON is then read back from the stub. Setup installs
 * a fake key store, starts the family stub, wraps it in the parental-control stub and marks the
 * app signed in. Each test then drives the main looper with waitUntil. Other tests cover
 * recreation, restoring from saved state after the activity is destroyed, a category with no
 * subcategories, and a website blocked through the website view model.
 */
package com.pelvatix.familybase

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.start.Screen
import com.google.gson.JsonParser
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlActivity
import com.pelvatix.familybase.parent.parentalcontrol.ParentalControlViewModel
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories
import com.pelvatix.familybase.parent.parentalcontrol.model.CategoriesResponse
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.WebsiteViewModel
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.WebsiteViewModelFactory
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

/** The content filter: a child's categories, one category's detail, unblocking a subcategory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class ContentFilterTest {
    /**
     * Family API stub, started for each test and stopped in tearDown.
     */
    private lateinit var family: FamilyBaseApiStub
    /**
     * Parental-control stub built on the family stub. The tests read saved categories and received
     * requests from it.
     */
    private lateinit var server: ParentalControlApiStub
    private lateinit var app: BaseApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        family = SignInTestSupport.startServer()
        server = ParentalControlApiStub(family)
        app = RuntimeEnvironment.getApplication() as BaseApplication
        SignInTestSupport.signedIn()
    }

    @After
    fun tearDown() {
        SignInTestSupport.stopServer(family)
    }

    @Test
    fun unblockingASubcategoryOfTheCategoryDetailIsSaved() {
        // Child profile with id 7; the categories the stub holds for that id are what the list
        // shows.
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        // Both extras carry the same child: the list under "profiles" and the current profile
        // under "profilesInfo".
        val intent = Intent(app, ParentalControlActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup().get()
        // The test expects four categories, so a count of 4 means the list has finished loading.
        waitUntil { activity.findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }

        // Opens the first category; its detail shows two subcategories.
        activity.findViewById<RecyclerView>(R.id.categories).getChildAt(0).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.subcategory_recycler)?.childCount == 2 }
        val subcategories = activity.findViewById<RecyclerView>(R.id.subcategory_recycler)
        // Block-all starts checked for this category.
        assertTrue(activity.findViewById<SwitchCompat>(R.id.block_all_switch).isChecked)
        val chat = subcategories.getChildAt(0)
        assertEquals("Chat apps", chat.findViewById<TextView>(R.id.subcategory_name).text.toString())

        // Toggles the first subcategory, then submits, which sends the save to the stub.
        chat.findViewById<SwitchCompat>(R.id.subcategory_switch).performClick()
        activity.findViewById<View>(R.id.submit_button).performClick()
        // The detail closes once the save is answered.
        waitUntil { activity.findViewById<View>(R.id.subcategory_recycler) == null }

        // Reads back the categories saved for profile 7 as JSON; the first entry is the category
        // that was edited.
        val social = JsonParser.parseString(server.categoriesOf(7)).asJsonArray[0].asJsonObject
        // Maps each subcategory name to its enabled flag.
        val blocked = social["subCategories"].asJsonArray.associate {
            it.asJsonObject["name"].asString to it.asJsonObject["enabled"].asBoolean
        }
        // Only "Chat apps" turned false; "All" and "Photo sharing" kept true.
        assertEquals(mapOf("All" to true, "Chat apps" to false, "Photo sharing" to true), blocked)
        // The category list still holds four entries after the detail closes.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.categories).adapter!!.itemCount)
    }

    @Test
    fun aCategoryOpensAndItsDetailIsSavedAfterTheScreenIsRecreated() {
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        val intent = Intent(app, ParentalControlActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        // Keeps the controller rather than the activity, so the activity can be recreated and
        // fetched again.
        val screen = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup()
        waitUntil { screen.get().findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }

        // recreate gives a new activity instance, so every later lookup goes through screen.get()
        // and not an old reference.
        screen.recreate()
        waitUntil { screen.get().findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }
        screen.get().findViewById<RecyclerView>(R.id.categories).getChildAt(0).performClick()
        waitUntil { screen.get().findViewById<RecyclerView>(R.id.subcategory_recycler)?.childCount == 2 }
        screen.get().findViewById<RecyclerView>(R.id.subcategory_recycler).getChildAt(0)
            .findViewById<SwitchCompat>(R.id.subcategory_switch).performClick()
        screen.get().findViewById<View>(R.id.submit_button).performClick()
        waitUntil { screen.get().findViewById<View>(R.id.subcategory_recycler) == null }

        // The first row on screen is index 1 in the saved subcategories, and the test expects it
        // disabled after the toggle.
        val chat = JsonParser.parseString(server.categoriesOf(7)).asJsonArray[0].asJsonObject["subCategories"].asJsonArray[1]
        assertEquals(false, chat.asJsonObject["enabled"].asBoolean)
    }

    @Test
    fun theCategoriesComeBackAfterTheAppsProcessWasEnded() {
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        val intent = Intent(app, ParentalControlActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val first = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup()
        waitUntil { first.get().findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }
        // Saves the instance state before teardown, as the system does before ending a process.
        val state = android.os.Bundle().also { first.saveInstanceState(it) }
        // destroyed, not recreated: its view models go with it, as with the process
        first.pause().stop().destroy()

        // A fresh activity is built from the same intent and the saved bundle. The test passes
        // once it shows its categories list again.
        val restored = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup(state).get()
        waitUntil { restored.findViewById<RecyclerView>(R.id.categories) != null }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCategoryWithoutSubcategoriesShowsTheEmptyMessage() {
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        val intent = Intent(app, ParentalControlActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<RecyclerView>(R.id.categories)?.childCount == 4 }
        // Sets the activity's view model LiveData directly, replacing the loaded categories with
        // one category that has no subcategories. The list then shows that category alone.
        ViewModelProvider(activity)[ParentalControlViewModel::class.java].currentCategories.value =
            Resource.Success(CategoriesResponse(listOf(Categories("Games", "2", emptyList(), moreInfo = "Online games."))))
        waitUntil { activity.findViewById<RecyclerView>(R.id.categories).childCount == 1 }

        activity.findViewById<RecyclerView>(R.id.categories).getChildAt(0).performClick()
        // Opening the empty category shows the empty view, which the test waits for instead of a
        // subcategory list.
        waitUntil { activity.findViewById<View>(R.id.empty_view) != null }
        // Block-all is tapped even though nothing is under it, and then the rendered screen must
        // still contain the empty message.
        activity.findViewById<View>(R.id.block_all_switch).performClick()
        assertTrue(Screen.show(activity, "familybase-content-filter-empty-category").contains("Nothing here yet"))
    }

    @Test
    fun websiteBlockedFromTheContentFilterIsListedForTheChild() {
        val child = ProfilesInfo(profileId = 7, profileName = "Sam", profileRole = "CHILD", age = "10")
        val intent = Intent(app, ParentalControlActivity::class.java)
            .putParcelableArrayListExtra("profiles", arrayListOf(child))
            .putExtra("profilesInfo", child)
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java, intent).setup().get()
        // The website view model is built by a factory around the activity's own parental-control
        // view model, so both come from the same activity-scoped store.
        val websites = ViewModelProvider(activity, WebsiteViewModelFactory(
            ViewModelProvider(activity)[ParentalControlViewModel::class.java]))[WebsiteViewModel::class.java]

        // Adds a blocked site and waits for the post's answer before reloading, so the list read
        // next reflects what the stub now holds.
        websites.addWebsite("games.example", "blocked")
        waitUntil { websites.postResponse.value != null }
        websites.getWebsites()
        waitUntil { websites.websites.value != null }

        // The site appears under blocked only, and trusted stays empty.
        val listed = websites.websites.value!!.data!!.websites
        assertEquals(listOf("games.example"), listed.blocked.map { it.url })
        assertTrue(listed.trusted.isEmpty())
    }

    /**
     * Runs the main thread's work until [condition] holds. The app's answers come from its I/O threads,
     * which post them to the main looper: between rounds this waits for such a post (poll) instead of
     * sleeping a fixed time, and the deadline only guards against an answer that never comes.
     */
    private fun waitUntil(condition: () -> Boolean) {
        // The cast holds because Robolectric's main looper runs paused here, and queued tasks wait
        // until the test runs them.
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        // Deadline 60 seconds from now, counted in nanoseconds.
        val end = System.nanoTime() + 60_000_000_000L
        // Runs whatever is already queued first, so a condition that is already met needs no
        // waiting.
        looper.idle()
        while (!condition()) {
            // On timeout, the error lists the requests the stub received, which shows which call
            // never arrived.
            check(System.nanoTime() < end) { "timed out; requests: ${server.requests()}" }
            // Waits up to 100 ms for a new post, then idle runs it before the condition is checked
            // again.
            looper.poll(100)
            looper.idle()
        }
    }
}
