/*
 * Shows the parent activity screen: a pager of seven pages, each a page controller for one
 * position, with a toolbar menu that toggles the day picker and opens more info. The secondary
 * constructor packs the user id and display name into the args bundle. The presenter is built from
 * a fresh Dagger component holding the user id. A more-info tap goes to the presenter, which
 * tracks it and calls back showMoreInfo to navigate.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.cni.webapp_platform.navigation.WebAppMoreInfoAction
import com.fenlazo.cni.webapp_platform.presentation.activity.page.WebAppActivityPageView
import com.fenlazo.cni.webapp_platform.presentation.base.BaseActivityParentView
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter

class WebAppActivityParentView(args: Bundle) : BaseActivityParentView<WebAppActivityParentContract.View, WebAppActivityParentContract.Presenter>(args),
        WebAppActivityParentContract.View {

    override fun getMenuResource(): Int = R.menu.menu_webapp

    override fun getTitle(): String = getString(R.string.webapp_title)

    constructor(userId: String, displayName: String) : this(BundleBuilder()
            .putString(USER_ID, userId)
            .putString(DISPLAY_NAME, displayName)
            .build())

    /**
     * Read lazily from args on first use, which happens when the adapter builds a page.
     */
    private val displayName: String by lazy { WhereUtil.getRequiredString(args, DISPLAY_NAME) }

    override fun shouldShowDivider(): Boolean {
        return !ClientFlags.get().hideWebAppDivider
    }

    override fun createPagerAdapter(): RouterPagerAdapter {
        return Adapter(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Toggles between VISIBLE and GONE; any other state, such as INVISIBLE, becomes VISIBLE.
        menu.findItem(R.id.menu_day_picker)
                .setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener {
                    dayPicker.visibility = if (dayPicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    return@OnMenuItemClickListener true
                })

        menu.findItem(R.id.menu_more_info)
                .setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener {
                    presenter.onMoreInfoClick()
                    // Returning true marks the click as handled.
                    return@OnMenuItemClickListener true
                })
    }

    override fun createPresenterInstance(): WebAppActivityParentContract.Presenter {
        // A new component is built each time a presenter is created, with a Module carrying the
        // current userId.
        return DaggerWebAppActivityParentContract_Injector.builder()
                .component(WebAppComponent.get())
                .module(WebAppActivityParentContract.Module(userId))
                .build()
                .getPresenter()
    }

    /**
     * Called by the presenter after the click is tracked; opens the more-info screen through a
     * navigation action.
     */
    override fun showMoreInfo() {
        navigate(WebAppMoreInfoAction())
    }

    private companion object {
        private const val USER_ID = "USER_ID"
        private const val DISPLAY_NAME = "DISPLAY_NAME"
    }

    inner class Adapter(host: Controller) : RouterPagerAdapter(host) {

        /**
         * Fixed at seven pages, so positions 0 to 6 are passed to the page controllers.
         */
        override fun getCount(): Int = 7

        override fun configureRouter(router: Router, position: Int) {
            // Sets a page only when router.hasRootController() is false; the tag from getControllerTag ties that
            // page to its position.
            if (!router.hasRootController()) {
                val tag = getControllerTag(position)
                router.setRoot(RouterTransaction.with(WebAppActivityPageView(userId, displayName, position)).tag(tag))
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Logging only; the superclass does the actual teardown.
            Log.d("Destroying view %s", position)
            super.destroyItem(container, position, obj)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Log.d("Instantiating Summary View Page %s", position)
            return super.instantiateItem(container, position)
        }
    }
}
