/*
 * Hosts a pager of usage pages for one user and group, and sends options menu choices to a
 * presenter. Constructor arguments travel through the Bundle, are read back in init and also feed
 * the Dagger injector, which supplies the navigator and the presenter. The inner Adapter gives
 * each pager position its own router, whose root is a usage page built from the same user, group
 * and time zone plus that position. refresh later finds the visible page by tag. Presenter
 * callbacks open editors, contact details or a sync dialog on the host router, depending on
 * whether this view is the last backstack entry.
 */
package com.fenlazo.cni.verizon.activity.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.activity.UsageActivityProject
import com.fenlazo.cni.verizon.activity.presentation.activitywindows.ActivityWindowsView
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityPageView
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentView
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor.Tab
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageView
import com.fenlazo.cni.verizon.activity.presentation.usage.experimental.ExperimentalUsagePageView
import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailView
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.support.RouterPagerAdapter

class UsageActivityParentView(bundle: Bundle) : BaseActivityParentView<UsageActivityParentContract.View,
        UsageActivityParentContract.Presenter>(bundle), UsageActivityParentContract.View {

    /**
     * Built once in init; the navigator and the presenter both come from this single component.
     */
    private val injector: UsageActivityParentContract.Injector
    val navigator: Navigator
    private val userId: String
    private val groupId: String
    private val timeZone: String
    /**
     * Also picks the sync dialog origin in showContactSyncDialog.
     */
    private val selectedTab: Tab

    init {
        userId = WhereUtil.getStringArg(bundle, "USER_ID")
        groupId = WhereUtil.getStringArg(bundle, "GROUP_ID")
        timeZone = WhereUtil.getStringArg(bundle, "TIME_ZONE")
        // The tab is stored as an ordinal: 0 gives CALLS, a missing key gives TEXT, and any value
        // outside the two entries throws.
        selectedTab = Tab.values()[bundle.getInt("TAB", Tab.TEXT.ordinal)]
        // The module receives the same user, group and tab read above, so the presenter sees the
        // constructor arguments.
        injector = DaggerUsageActivityParentContract_Injector.builder()
                .mainComponent(UsageActivityProject.getInstance().mainComponent)
                .module(UsageActivityParentContract.Module(userId, groupId, selectedTab))
                .build()
        navigator = injector.navigator()
    }

    /**
     * Constructor with parameters that become the args.
     */
    constructor(userId: String, groupId: String, timeZone: String, tab: Tab) : this(Bundle().apply {
        // These keys must match the ones init reads back.
        putString("USER_ID", userId)
        putString("GROUP_ID", groupId)
        putString("TIME_ZONE", timeZone)
        putInt("TAB", tab.ordinal)
    })

    override fun getMenuResource(): Int {
        return R.menu.activity_window_menu
    }

    /**
     * The menu is shown again on every change start, whether this view is being pushed or popped.
     */
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        Log.info("Change Started changetype - $changeType")
        super.onChangeStarted(changeHandler, changeType)
        setOptionsMenuHidden(false)
    }

    override fun createPagerAdapter(): RouterPagerAdapter {
        return Adapter(this)
    }

    override fun refresh() {
        Log.debug("refresh")
        // The tag and the router both come from the current offset, so only the visible page is
        // refreshed. A null adapter, or a page that is not a BaseActivityPageView, is silently
        // skipped.
        val tag = getControllerTag(getCurrentOffset())
        pagerAdapter?.getRouter(getCurrentOffset())?.apply {
            (getControllerWithTag(tag) as? BaseActivityPageView)?.onPageSelected(getCurrentOffset())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        presenter.onMenuItemSelected(item.itemId)
        // Returns false after delegating, so the item is reported as not handled.
        return false
    }

    override fun createPresenterInstance(): UsageActivityParentContract.Presenter {
        return injector.presenter()
    }

    override fun showRestrictionEditor(restrictionType: RestrictionType, groupId: String, userId: String) {
        val activityWindowsView = ActivityWindowsView(restrictionType.ordinal, groupId, userId)
        router.apply {
            // Pushes only while this view is the last entry of backstack. Otherwise the top controller
            // is replaced, so editors opened from a covered view do not stack up. An empty backstack
            // makes last() throw.
            if (backstack.last().controller() == this@UsageActivityParentView) {
                pushController(activityWindowsView)
            } else {
                replaceTopController(activityWindowsView)
            }
        }
    }

    override fun showContactDetail(userId: String, groupId: String, contactId: String) {
        val contactDetailView = ContactDetailView(userId, groupId, contactId)
        router.apply {
            // Same rule as the restriction editor: push while this view is on top, otherwise
            // replace the top controller.
            if (backstack.last().controller() == this@UsageActivityParentView) {
                pushController(contactDetailView)
            } else {
                replaceTopController(contactDetailView)
            }
        }
    }

    override fun showContactSyncDialog(mode: ParentContactSyncAction.Mode) {
        router.apply {
            // The dialog opens only while this view is the last entry of backstack. Otherwise the call
            // does nothing. CALLS maps to CALL_ACTIVITY and every other tab to TEXT_ACTIVITY.
            if (backstack.last().controller() == this@UsageActivityParentView) {
                navigate(
                        ParentContactSyncAction(mode,
                                if (Tab.CALLS == selectedTab) ParentContactSyncAction.Origin.CALL_ACTIVITY
                                else ParentContactSyncAction.Origin.TEXT_ACTIVITY,
                                 userId))
            }
        }
    }

    /**
     * Each position owns a child router that the base RouterPagerAdapter keeps.
     */
    inner class Adapter(host: Controller) : RouterPagerAdapter(host) {

        override fun getCount(): Int {
            // Fixed page count; each position is passed to its page view.
            return 7
        }

        override fun configureRouter(router: Router, position: Int) {
            // The root is set only once per router, so a retained page is not rebuilt when the
            // item is instantiated again.
            if (!router.hasRootController()) {
                val tag = getControllerTag(position)
                // The flag is read each time a page is created, so pages built at different times
                // can differ.
                val usagePageView: BaseViewController<*, *> = if (ClientFlags.get().useExperimentalUsagePage) {
                    ExperimentalUsagePageView(userId, groupId, timeZone, position)
                } else {
                    UsagePageView(userId, groupId, timeZone, position)
                }
                val page = RouterTransaction.with(usagePageView)
                // This tag is what refresh looks up via getControllerWithTag.
                page.tag(tag)
                router.setRoot(page)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            Log.info("Destroying view %s", position)
            super.destroyItem(container, position, obj)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Log.info("Instantiating Usage View Page %s", position)
            return super.instantiateItem(container, position)
        }
    }
}
