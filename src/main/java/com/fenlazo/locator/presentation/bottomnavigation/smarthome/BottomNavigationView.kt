/*
 * Shows the smart home bottom bar and carries out the presenter's calls: badges, tab navigation
 * and the "Add People" tooltip. A tap on a menu item goes to the presenter, which calls back one
 * of the show methods; each show method navigates with a dashboard action and hides any tooltip.
 * The tooltip state is stored locally and applied only while Home is selected. Dependencies are
 * injected from a Dagger injector built when the object is constructed.
 */
package com.fenlazo.locator.presentation.bottomnavigation.smarthome

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.fenlazo.locator.R
import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.locator.presentation.bottomnavigation.AbstractBottomNavigationView
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardAlertsAction
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardHomeAction
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardMoreAction
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardMyPhoneAction
import com.fenlazo.locator.presentation.bottomnavigation.navigation.DashboardPeopleAction
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.BottomNavigationInjector
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.BottomNavigationItemMapper
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.DaggerBottomNavigationInjector
import com.fenlazo.locator.util.DeviceUtil
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * A view for displaying the smart home bottom navigation using the bottom navigation architecture.
 */
class BottomNavigationView : AbstractBottomNavigationView<BottomNavigationContract.View, BottomNavigationContract.Presenter>(null), BottomNavigationContract.View {

    /**
     * Set by injectMembers in the init block, so it is ready before any callback uses it.
     */
    @Inject
    lateinit var bottomNavigationItemMapper: BottomNavigationItemMapper

    /**
     * Lazy, so the mapping is read on first use, after injection has run.
     */
    private val items: Map<KClass<out Controller>, Int> by lazy {
        mapItems(bottomNavigationItemMapper.getItemMapping())
    }

    /**
     * Declared before the init block, so the injector already exists when injectMembers runs;
     * property initializers and init blocks run in source order.
     */
    private val injector: BottomNavigationInjector = DaggerBottomNavigationInjector.Builder()
                .appProvisions(AppProvisions.get())
                .build()

    /**
     * The last tooltip state the presenter asked for, kept so showHome can post the tooltip again.
     */
    private var addPeopleTooltipShown: Boolean = false

    init {
        injector.injectMembers(this)
    }

    /**
     * A count above 9 shows the nine-plus string, 1 to 9 shows the digits, and 0 or a negative
     * count hides the badge. For example, 12 shows nine-plus and 3 shows "3".
     */
    override fun setAlertsBadgeCount(count: Int) {
        if (count > 9) {
            showBadge(R.id.bottom_navigation_action_alerts, getString(R.string.bottom_navigation_view_nine_plus))
        } else if (count > 0) {
            showBadge(R.id.bottom_navigation_action_alerts, count.toString())
        } else {
            hideBadge(R.id.bottom_navigation_action_alerts)
        }
    }

    /**
     * Same badge rule as the alerts badge.
     */
    override fun setMyPhoneBadgeCount(count: Int) {
        if (count > 9) {
            showBadge(R.id.bottom_navigation_action_my_phone, getString(R.string.bottom_navigation_view_nine_plus))
        } else if (count > 0) {
            showBadge(R.id.bottom_navigation_action_my_phone, count.toString())
        } else {
            hideBadge(R.id.bottom_navigation_action_my_phone)
        }
    }

    /**
     * Same badge rule as the alerts badge.
     */
    override fun setPeopleBadgeCount(count: Int) {
        if (count > 9) {
            showBadge(R.id.bottom_navigation_action_people, getString(R.string.bottom_navigation_view_nine_plus))
        } else if (count > 0) {
            showBadge(R.id.bottom_navigation_action_people, count.toString())
        } else {
            hideBadge(R.id.bottom_navigation_action_people)
        }
    }

    override fun showHome() {
        // Any open tooltip is hidden first, and the add-people tooltip is posted again after
        // SHOW_TOOLTIP_DELAY if it is still wanted.
        navigate(DashboardHomeAction())
        hideTooltip()

        if (addPeopleTooltipShown) {
            viewOrThrow.postDelayed(showAddPeopleTooltip(), SHOW_TOOLTIP_DELAY)
        }
    }

    override fun showPeople() {
        navigate(DashboardPeopleAction())
        hideTooltip()
    }

    override fun showAlerts() {
        navigate(DashboardAlertsAction())
        hideTooltip()
    }

    override fun showMyPhone() {
        navigate(DashboardMyPhoneAction())
        hideTooltip()
    }

    override fun showMore() {
        navigate(DashboardMoreAction())
        hideTooltip()
    }

    override fun getNavigationItemsMenuResId(): Int {
        return R.menu.menu_bottom_navigation
    }

    override fun onNavigationItemSelected(itemId: Int) {
        // The presenter maps the id back to one of the show methods.
        presenter.onItemSelected(itemId)
    }

    override fun getItemIndex(controllerType: Controller): Int? {
        // Looks up the controller's runtime class and returns null for a type that is not in the
        // mapping.
        return items[controllerType::class]
    }

    override fun createPresenterInstance(): BottomNavigationPresenter {
        return injector.getPresenter()
    }

    override fun onViewCreated(view: android.view.View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        val navigationView = view.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
        val myPhoneItem = navigationView.menu.findItem(R.id.bottom_navigation_action_my_phone)
        // The safe call skips the retitle if the menu has no My Phone item.
        myPhoneItem?.title = DeviceUtil.getDeviceSpecificString(view.context, R.string.bottom_navigation_my_phone)
    }

    override fun setAddPeopleTooltipToBeShown(shouldBeShown: Boolean) {
        // Acts only when the state changes. While Home is selected, the tooltip is posted if it is
        // not visible, or hidden if it is. On other tabs only the state is stored, and showHome
        // applies it later.
        if (addPeopleTooltipShown != shouldBeShown) {
            if (selectedItemId == R.id.bottom_navigation_action_home) {
                if (shouldBeShown) {
                    if (!isTooltipVisible()) {
                        viewOrThrow.postDelayed(showAddPeopleTooltip(), SHOW_TOOLTIP_DELAY)
                    }
                } else if (isTooltipVisible()) {
                    hideTooltip()
                }
            }

            addPeopleTooltipShown = shouldBeShown
        }
    }

    override fun selectHome() {
        selectItem(R.id.bottom_navigation_action_home)
    }

    // Shows the "Add People" tooltip on the people item
    private fun showAddPeopleTooltip(): Runnable = Runnable {
        showTooltip(R.id.bottom_navigation_action_people, getString(R.string.bottom_navigation_add_people_tooltip))
    }

    companion object {
        /**
         * Delay in milliseconds before the add-people tooltip is posted, used by both showHome and
         * setAddPeopleTooltipToBeShown.
         */
        private const val SHOW_TOOLTIP_DELAY = 400L
    }
}
