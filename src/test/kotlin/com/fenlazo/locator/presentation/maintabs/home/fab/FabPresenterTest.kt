/*
 * The view is a proxy that appends every call to one list, as the method name plus its arguments
 * in parentheses, so the test can compare the exact sequence of view calls. The test instance also
 * subscribes to the event bus to catch the click events the presenter posts. At the end it
 * unregisters, and a last visibility event shows that a detached presenter no longer reacts.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlazo.locator.data.stores.LocationHistoryStoreImpl
import com.fenlazo.locator.events.OnFabClickEvent
import com.fenlazo.locator.events.RequestFabVisibilityEvent
import com.fenlazo.ring.common.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The map's floating button: its presenter with a view that records what it is told. */
@RunWith(RobolectricTestRunner::class)
class FabPresenterTest {

    private val calls = mutableListOf<String>()
    /**
     * A call without arguments is recorded as the bare name, such as expandMenu, and a single
     * boolean argument gives an entry such as setFabVisible(false).
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FabContract.View::class.java)) { _, method, args ->
        calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
        // Returning null works only for view methods that return nothing or an object, because a
        // primitive return type would throw.
        null
    } as FabContract.View
    private val clicks = mutableListOf<OnFabClickEvent.FabType>()

    /**
     * The greenrobot EventBus calls this for each OnFabClickEvent posted while this instance is
     * registered.
     */
    @Subscribe
    fun onClick(event: OnFabClickEvent) {
        clicks += event.fabType
    }

    @Test
    fun breadcrumbsTapHidesTheTooltipForGoodAndIsBroadcast() {
        // The store reads and writes this preferences file, so the last assertion sees what the
        // presenter changed.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("fab", 0)
        val store = LocationHistoryStoreImpl(prefs)
        val presenter = FabPresenter(DefaultFabClickHandler(), store)
        presenter.attachView(view)
        // Both calls happen before any event, so the later visibility event reaches the view.
        presenter.onViewAttached()
        EventBus.getDefault().register(this)

        presenter.onFabClicked()
        // Passing true shows the tooltip, which gives the next step something to hide.
        presenter.refreshTooltip(true)
        // The breadcrumbs tap hides the tooltip, records that it should not be shown again, and
        // posts the click event.
        presenter.postFabClick(OnFabClickEvent.FabType.BREADCRUMBS)
        EventBus.post(RequestFabVisibilityEvent(false))

        // Trace: the tap expands the menu, the refresh shows the tooltip, the breadcrumbs tap
        // hides it, and the visibility event hides the button.
        assertEquals(listOf("expandMenu", "setTooltipVisibility(true)", "setTooltipVisibility(false)", "setFabVisible(false)"), calls)
        assertEquals(listOf(OnFabClickEvent.FabType.BREADCRUMBS), clicks)
        assertFalse(store.shouldShowBreadcrumbsTooltip())

        // After detaching, the next visibility event must not reach the view, so the count stays
        // at four.
        presenter.onViewDetached()
        EventBus.getDefault().unregister(this)
        EventBus.post(RequestFabVisibilityEvent(true))
        assertEquals(4, calls.size)
    }
}
