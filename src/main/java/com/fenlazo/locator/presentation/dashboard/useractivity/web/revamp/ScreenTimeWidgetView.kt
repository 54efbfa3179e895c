/*
 * Shows the screen-time widget: a pie chart, a legend list and a "more" button. Everything it
 * displays comes from a presenter built by a Dagger injector. User-id swaps and "more" taps go
 * straight to that presenter. The compact client flag is read separately in each view callback. It
 * decides the legend row spacing, the chart's hole size and whether the HTML title is set.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.base.view.SpaceItemDecoration
import com.fenlazo.ring.commons.base.view.SpaceWithoutLastItemDecoration
import com.fenlazo.ring.commons.clientflags.ClientFlags

class ScreenTimeWidgetView : BaseViewController<ScreenTimeWidgetContract.View, ScreenTimeWidgetContract.Presenter>(),
    ScreenTimeWidgetContract.View, SwappableUserId {

    /**
     * Built on first access in onViewReady, and that one instance then backs the legend list for
     * the controller's lifetime.
     */
    private val legendAdapter by lazy { ActivityLegendAdapter() }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.dashboard_screen_time_widget, container, false)

    /**
     * The presenter comes from the Dagger-generated injector, seeded with the shared SdkProvisions
     * instance.
     */
    override fun createPresenterInstance() = DaggerScreenTimeWidgetContract_Injector.Builder()
        .setProvisions(SdkProvisions.get())
        .build()
        .buildPresenter()

    /**
     * The controller keeps no user state of its own, so a swapped user id only reaches the
     * presenter.
     */
    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        // The compact widget uses tighter spacing between legend rows
        if (ClientFlags.get().useCompactScreenTimeWidget) {
            // The gap is a pixel size read from grid_1 through the host activity, and activity!!
            // throws if the controller has no attached activity.
            view.findViewById<RecyclerView>(R.id.legend).addItemDecoration(
                SpaceWithoutLastItemDecoration(
                    SpaceWithoutLastItemDecoration.Orientation.VERTICAL,
                    activity!!.resources.getDimensionPixelSize(R.dimen.grid_1)
                )
            )
        } else {
            // The non-compact layout uses the plain spacing decoration with the larger grid_3 gap.
            view.findViewById<RecyclerView>(R.id.legend).addItemDecoration(
                SpaceItemDecoration(
                    SpaceItemDecoration.Orientation.VERTICAL,
                    activity!!.resources.getDimensionPixelSize(R.dimen.grid_3)
                )
            )
        }
    }

    override fun onViewReady(view: View) {
        // This names BaseViewController's implementation explicitly rather than any default
        // inherited from the implemented interfaces.
        super<BaseViewController>.onViewReady(view)
        // In the compact widget the title is left as the layout defines it.
        if (!ClientFlags.get().useCompactScreenTimeWidget) {
            // The string resource is parsed as HTML, so any markup in it shows as styled text.
            view.findViewById<TextView>(R.id.title).text = HtmlCompat.fromHtml(getString(R.string.screen_time_widget_title))
        }
        // The chart draws only bare slices, because the RecyclerView legend below stands in for
        // the chart's own labels and legend.
        view.findViewById<PieChart>(R.id.pieChart).apply {
            setDrawEntryLabels(false)
            setDrawCenterText(false)
            setHighlightPerTapEnabled(false)
            // MPAndroidChart takes the hole radius as a percent of the chart radius, so compact 85
            // leaves a ring 15% thick and the default 75 leaves 25%.
            holeRadius = if (ClientFlags.get().useCompactScreenTimeWidget) {
                85f
            } else {
                75f
            }
            description.isEnabled = false
            // A radius of 0 removes the translucent ring drawn around the hole.
            setTransparentCircleRadius(0f)
            isRotationEnabled = false
            legend.isEnabled = false
        }

        view.findViewById<RecyclerView>(R.id.legend).apply {
            layoutManager = LinearLayoutManager(activity!!)
            adapter = legendAdapter
        }

        view.findViewById<Button>(R.id.more_button).setOnClickListener {
            presenter.onMoreButtonClicked()
        }
    }
}
