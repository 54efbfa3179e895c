/*
 * Hosts the dashboard's user activity card, which holds two child controllers: a summary view,
 * picked by client flag, in the web container, and for parent apps with usage graphs enabled, a
 * graph card for calls or texts in the graph container. The presenter drives visibility through
 * setCardVisible and setSummaryVisible. Both look the containers up through viewOrThrow, so they
 * rely on the view having been created. A user swap goes to the presenter and then to every child
 * root controller that implements SwappableUserId, so both children follow the same user.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.fenlazo.android_location.setVisible
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs.UserActivityGraphCardView
import com.fenlazo.locator.presentation.dashboard.useractivity.web.UserActivityCardWebView
import com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp.DnsSummaryWidgetView
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.CompoundGraphView

class UserActivityCardView:
    BaseViewController<UserActivityCardContract.View, UserActivityCardContract.Presenter>(), UserActivityCardContract.View , SwappableUserId{

    /**
     * Stays null unless dashboardCardsEnabled was on when the view was created; in that case
     * setCardVisible toggles only the container.
     */
    private var graphCard: MaterialCardView? = null

    override fun setCardVisible(visible: Boolean) {
        // The non-null assertion throws if the inflated layout has no graph container.
        viewOrThrow.findViewById<FrameLayout>(R.id.user_activity_graph_container)!!.setVisible(visible)
        graphCard?.setVisible(visible)
    }

    override fun setSummaryVisible(visible: Boolean) {
        // The static analytics flag is overwritten on each call, so it holds the most recent
        // visibility.
        viewOrThrow.findViewById<FrameLayout>(R.id.user_activity_web_container)!!.setVisible(visible)
        // Track whenever the summary view is shown or not shown
        DashboardAnalytics.usageSummaryVisible = visible
    }

    /**
     * The basic summary view.
     */
    private fun getWebCardView(): BaseViewController<*, *> =
        if (ClientFlags.get().dnsSummaryWidgetEnabled) DnsSummaryWidgetView()
        else UserActivityCardWebView()

    override fun createPresenterInstance(): UserActivityCardContract.Presenter {
        // A new Dagger component is built on each call, with SdkProvisions supplying its
        // dependencies.
        val injector = DaggerUserActivityCardContract_Injector.Builder().setSdkProvisions(
            SdkProvisions.get()).build()
        return injector.createPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (ClientFlags.get().dashboardCardsEnabled) {
            graphCard = view.findViewById(R.id.user_activity_graph_card)
        }
        // The summary child is attached whatever the flags say; only the graph child below is
        // conditional.
        attachChildController(view.findViewById<FrameLayout>(R.id.user_activity_web_container)!!, getWebCardView())
        // show the graph if parent, and the configuration client-flag is on for graphs.
        if (AppType.isParent() && ClientFlags.get().usageGraphsEnabled) {
            // Calls win when callsGraphEnabled is on, otherwise texts; the enum name goes into the
            // child's arguments under the "graphType" key.
            val graphView = if (ClientFlags.get().callsGraphEnabled) {
                UserActivityGraphCardView(BundleBuilder().putString("graphType", CompoundGraphView.GraphType.CALLS.name).build())
            } else {
                UserActivityGraphCardView(BundleBuilder().putString("graphType", CompoundGraphView.GraphType.TEXTS.name).build())
            }
            attachChildController(view.findViewById<FrameLayout>(R.id.user_activity_graph_container)!!, graphView)
        }

        // When the layout has no header the assignment is skipped; when it does and resources is
        // null, the text is set to null.
        view.findViewById<TextView>(R.id.list_section_header)?.text = resources?.getString(R.string.literal_activity)
    }

    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
        // Each child router is asked for its controller under this tag; routers without one, and
        // controllers that are not SwappableUserId, are skipped.
        childRouters.mapNotNull { router -> router.getControllerWithTag("ROOT_CHILD_CONTROLLER_TAG") }
            .filterIsInstance<SwappableUserId>()
            .forEach { it.setNewUserId(userId) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false because the controller framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dashboard_user_activity_holder, container, false)
    }
}
