/*
 * Hosts the dashboard screen: it inflates the smart home layout, attaches the dashboard and bottom
 * navigation child controllers, and routes the home network screen into its own child router when
 * the client flag allows it. It also puts a horizontal user list into the activity's action bar,
 * fed with items by the presenter. Presenter callbacks switch between the dashboard and home
 * network containers or forward the selected user to a child. Navigation requests pass through a
 * subject that only delivers while subscribed after onAttach. The adapter field gates action bar
 * setup, and onDestroyView clears it so the next attach rebuilds the bar.
 */
package com.fenlazo.locator.presentation.dashboardnavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.homenetwork.navigation.RouterDashboardAction
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.BottomNavigationView
import com.fenlazo.locator.presentation.dashboard.DashboardContract
import com.fenlazo.locator.presentation.dashboard.DashboardView
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel
import com.fenlazo.locator.presentation.dashboard.actionbar.UserSelectionAdapter
import com.fenlazo.locator.presentation.dashboardnavigation.di.DaggerDashboardNavigationInjector
import com.fenlazo.locator.presentation.dashboardnavigation.di.DashboardNavigationInjector
import com.fenlazo.locator.presentation.settings.navigation.SettingsAction
import com.fenlazo.locator.presentation.settings.navigation.SettingsManageFamilyAddMemberAction
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.dashboard.ToTopScroller
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.screen_smart_home.view.*
import kotlinx.android.synthetic.main.view_dashboard_user_selector.view.*

import java.util.concurrent.TimeUnit

/**
 * Controller responsible for triggering native actions when modifying the action bar items.
 * We have a reference to the Dashboard view because it is the view responsible for handling new selected items on the recycler view
 */
class DashboardNavigationView : BaseToolbarController<DashboardNavigationContract.View, DashboardNavigationContract.Presenter>(),
        DashboardNavigationContract.View {

    /**
     * Built and injected while the controller is constructed, so the injector is ready when
     * createPresenterInstance asks it for the presenter.
     */
    private val injector: DashboardNavigationInjector = DaggerDashboardNavigationInjector.builder()
            .setProvisions(SdkProvisions.get())
            .build()
            .apply { inject(this@DashboardNavigationView) }

    private var userSelectionAdapter: UserSelectionAdapter? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * A PublishSubject does not replay, so actions pushed before onAttach subscribes are lost;
     * after that, debounce keeps only the last action of a burst.
     */
    private val navigationSubject: PublishSubject<Action<*>> = PublishSubject.create()

    /**
     * The visible state shows the settings icon with a badge, and the hidden state shows the plain
     * icon.
     */
    override fun setProgressVisible(visible: Boolean) {
        if(visible){
            viewOrThrow.menu_setting_view.setImageResource(R.drawable.ic_settings_white_with_badge)

        }else{
            viewOrThrow.menu_setting_view.setImageResource(R.drawable.ic_settings_white)
        }
    }

    override fun hideProgress() {
        val recyclerView = rootView.dashboard_actionbar_recycle_view
        // The anchor is the item two from the end; with 5 items that is position 3, and with no
        // adapter it is position 0.
        val position = recyclerView.adapter?.let { adapter -> adapter.itemCount - 2 } ?: 0
        // If no view holder is bound at that position, the tooltip anchors to the whole recycler
        // instead.
        val anchor = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: recyclerView
        viewOrThrow.promotion_tooltip.show(anchor)
        WhereUtil.setVisible(viewOrThrow.promotion_tooltip, true)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_smart_home, container, false)
    }

    public override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        Log.d("Destroying View and Clearing Bar with Adapter")
        // The lookup goes through the activity because the action bar's custom view is not inside
        // this controller's own view.
        val menuSettingButton = activity?.findViewById<View>(R.id.dashboard_actionbar_recycle_view)
        menuSettingButton?.removeOnLayoutChangeListener(layoutChangeListener)
        // Clearing the adapter lets showCustomActionBar build the bar again on the next attach.
        userSelectionAdapter = null
    }

    override fun showUserDetails(user: User) {
        // The action is only emitted while the controller has an activity.
        activity?.let {
            navigationSubject.onNext(SettingsManageFamilyAddMemberAction(SettingsManageFamilyAddMemberAction.ScreenSource.DASHBOARD,
                    user = user))
        }
    }

    override fun showEmptyView() {
        navigationSubject.onNext(SettingsAction())
    }

    private fun showCustomActionBar() {
        // This guard keeps the setup to one run per view lifetime, since both onAttach and
        // showUserList call it.
        if (userSelectionAdapter == null) {
            activity?.let {
                userSelectionAdapter = UserSelectionAdapter(this.presenter)
                setLeftToolbarInset(0)
                // Inflated with no parent; its size comes from the layout params passed to
                // setCustomView.
                val view = LayoutInflater.from(activity).inflate(R.layout.view_dashboard_user_selector, null);
                val layoutParams = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
                actionBar?.setCustomView(view, layoutParams)
                actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_CUSTOM)
                // Looked up through the activity, which only works after setCustomView has placed
                // the inflated view.
                val recyclerView = activity?.findViewById<RecyclerView>(R.id.dashboard_actionbar_recycle_view);
                recyclerView?.apply {
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    this.adapter = userSelectionAdapter
                }
                val menuSettingsButton = activity?.findViewById<FrameLayout>(R.id.menu_setting)
                menuSettingsButton?.let { button ->
                    button.setOnClickListener { presenter.onAddUserTapped() }

                    // Kept in a field so onDestroyView can remove it. It reapplies the padding
                    // each time the recycler is laid out, following the button's current width.
                    layoutChangeListener = object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // keep the end of the user list clear of the settings button
                            recyclerView?.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                                    button.width, recyclerView.paddingBottom)
                        }
                    }
                    recyclerView?.addOnLayoutChangeListener(layoutChangeListener)
                }
            }
        }
    }

    override fun showErrorView() {
        // The first switch to home network also asks the presenter to reload users and hides the
        // dashboard.
        if (!WhereUtil.isVisible(viewOrThrow.home_network_container)) {
            presenter.loadUsers()
            viewOrThrow.dashboard_container.visibility = View.GONE
            viewOrThrow.home_network_container.visibility = View.VISIBLE
        }
        // The check is repeated after the switch above, so scrolling to the top runs whenever the
        // container reads as visible, including on repeat calls.
        if (WhereUtil.isVisible(viewOrThrow.home_network_container)) {
            // Each child router is asked for its root child by tag, and only the first one that
            // can scroll to the top is scrolled.
            childRouters.map { (it.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG")) }
                    .find { it is ToTopScroller }?.let {
                        (it as ToTopScroller).scrollToTop()
                    }
        }
    }

    override fun showAddUser() {
        WhereUtil.setVisible(viewOrThrow.promotion_tooltip, false)
    }

    /**
     * The presenter comes from the injector field.
     */
    override fun createPresenterInstance(): DashboardNavigationPresenter {
        return injector.createPresenter()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The home network child router is only set up when the flag is on, so the container may
        // have no controller.
        if (ClientFlags.get().homeNetworkEnabled) {
            navigate(RouterDashboardAction(), getChildRouter(view.home_network_container))
        }
        // The dashboard child is attached here, which is the one showSelectedUser later finds
        // among the child roots.
        attachController(view.dashboard_container, DashboardView())
        attachController(view.bottom_navigation_container, BottomNavigationView())
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A new subscription is made on each attach and handed to addDisposable; navigation runs
        // on the UI scheduler.
        val disposable = navigationSubject.debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.ui())
                .subscribe {
                    navigate(it)
                }
        addDisposable(disposable)
        // Runs after the subscription so that taps from the new bar can navigate.
        showCustomActionBar()
    }

    override fun showSelectedUser(model: UserItemViewModel) {
        // This mirrors showErrorView: it switches back to the dashboard container when needed.
        if (!WhereUtil.isVisible(viewOrThrow.dashboard_container)) {
            viewOrThrow.home_network_container.visibility = View.GONE
            viewOrThrow.dashboard_container.visibility = View.VISIBLE
        }
        Log.i("dispatching user clicked ${model.user.displayName}")
        // The model is forwarded to the first child root that is a dashboard view; if there is
        // none, nothing happens.
        childRouters.map { (it.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG")) }
                .find { it is DashboardContract.View }
                .let { (it as? DashboardContract.View)?.setCurrentViewModel(model) }

    }

    override fun showUserList(users: List<UserItemViewModel>) {
        // Builds the bar first if it is missing; without an activity the adapter stays null and
        // these users are dropped.
        showCustomActionBar()
        userSelectionAdapter?.setItems(users)
    }
}
