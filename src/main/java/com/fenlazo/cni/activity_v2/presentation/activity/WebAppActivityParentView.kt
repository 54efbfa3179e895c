package com.fenlazo.cni.activity_v2.presentation.activity

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.cni.activity_v2.presentation.activity.page.WebAppActivityPageView
import com.fenlazo.cni.activity_v2.presentation.base.BaseActivityParentView
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.common.locator.util.BundleBuilder

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter

class WebAppActivityParentView(args: Bundle) : BaseActivityParentView<
        WebAppActivityParentContract.View,
        WebAppActivityParentContract.Presenter
        >(args), WebAppActivityParentContract.View {

    // Throws if the bundle lacks "DISPLAY_NAME", so the secondary constructor must always write it
    // next to "USER_ID".
    private val displayName: String = WhereUtil.requireString(args, "DISPLAY_NAME")

    constructor(userId: String, displayName: String) : this(BundleBuilder()
            .putString("USER_ID", userId)
            .putString("DISPLAY_NAME", displayName)
            .build())

    override fun getMenuResource(): Int {
        return R.menu.menu_webapp_v2
    }

    override fun getTitle(): String {
        return getString(R.string.webapp_title)
    }

    // This is the inverse of the flag that makes the More Info dialog cancelable, so both change
    // together.
    override fun shouldShowDivider(): Boolean {
        return !ClientFlags.get().shouldShowWebAppBlockNotificationDialog
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu from getMenuResource() must contain menu_more_info. Returning true marks the
        // click as consumed.
        menu.findItem(R.id.menu_more_info).setOnMenuItemClickListener {
            presenter.onMoreInfoClick()
            true
        }
    }

    // Each call builds a new screen injector and presenter, and it needs the shared
    // WebAppActivityV2Component to be initialized first.
    override fun createPresenterInstance(): WebAppActivityParentContract.Presenter {
        return DaggerWebAppActivityParentContract_Injector
                .builder()
                .setComponent(WebAppActivityV2Component.get())
                .setModule(WebAppActivityParentContract.Module(userId))
                .build()
                .getPresenter()
    }

    // Parent and child apps get different subtitles for the same dialog title.
    private fun getWebAppDialogSubtitleStringRes(): Int {
        return if (presenter.isParent())
            R.string.web_activity_dialog_subtitle
        else
            R.string.web_activity_dialog_child_subtitle
    }

    // Back and outside taps are ignored, so the OK button is the only way out.
    override fun showNonCancelableDialog() {
        makeDialog()
                .setTitle(R.string.web_activity_dialog_title)
                .setMessage(getWebAppDialogSubtitleStringRes())
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .show()
    }

    override fun showCancelableDialog() {
        makeDialog()
                .setTitle(R.string.web_activity_dialog_title)
                .setMessage(getWebAppDialogSubtitleStringRes())
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun createPagerAdapter(): RouterPagerAdapter = Adapter(this)

    /**
     * Pager adapter that shows one web activity page per position.
     * @param host the parent controller
     */
    inner class Adapter(host: Controller) : RouterPagerAdapter(host) {

        /**
         * Configures the router with a transaction containing the controller at the specified position,
         * unless the router already hosts one.
         *
         * @param router The router that will host the controller at the specified position
         * @param position The position of the controller.
         */
        override fun configureRouter(router: Router, position: Int) {
            if (!router.hasRootController()) {
                val tag = getControllerTag(position)
                // Each page gets its own position, from 0 to 6, together with the same user and
                // display name.
                val webAppActivityPageView = WebAppActivityPageView(userId, displayName, position)

                val controller = RouterTransaction.with(webAppActivityPageView)
                controller.tag(tag)
                router.setRoot(controller)
            }
        }

        /**
         * The number of pages to display.
         *
         * @return the number of pages
         */
        override fun getCount(): Int {
            // This fixed count gives positions 0..6, and every page is built from its position
            // alone.
            return 7
        }

        /**
         * Destroys this page's view.
         *
         * @param container the container
         * @param position the position
         * @param object the page to remove
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            Log.d("Destroying view %s", position)
            super.destroyItem(container, position, `object`)
        }

        /**
         * Instantiates a page in the ViewPager at the specified position.
         *
         * @param container the container to hold the new page
         * @param position position of the new page
         * @return the newly added page
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Log.d("Instantiating Summary View Page %s", position)
            return super.instantiateItem(container, position)
        }
    }

}
