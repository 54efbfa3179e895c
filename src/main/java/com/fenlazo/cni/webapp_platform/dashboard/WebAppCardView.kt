/*
 * Renders a dashboard card that shows a user's web and app activity as a pie chart with a colour
 * legend, or shows a message in its place. The presenter comes from the injected component and
 * drives the card through the show methods. Each message state sets the detail button's visibility
 * and then goes through showErrorMessage, which hides the chart and legend, clears the tamper look
 * and removes the spinner. showPieChart does the reverse. The experimental dashboard flag selects
 * the layout, how hidden views collapse, legend spacing, title handling and the chart's hole size.
 */
package com.fenlazo.cni.webapp_platform.dashboard

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.grid.SquareLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.cni.webapp_platform.navigation.WebAppMoreInfoAction
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.base.view.SpaceItemDecoration
import com.fenlazo.ring.commons.base.view.SpaceWithoutLastItemDecoration
import com.fenlazo.ring.commons.clientflags.ClientFlags

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp.ActivityLegendAdapter
import com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp.ActivityLegendViewModel

class WebAppCardView: BaseViewController<WebAppCardContract.View, WebAppCardContract.Presenter>(), WebAppCardContract.View,
    SwappableUserId {


    /**
     * Built when the object is constructed. It is used both to inject this view in init and to
     * create the presenter in createPresenterInstance.
     */
    val injector: WebAppCardContract.Injector = DaggerWebAppCardContract_Injector.Builder()
        .setComponent(WebAppComponent.get())
        .build()

    /**
     * The adapter is created on first use. The same instance is attached to the legend list and
     * later filled by showPieChart.
     */
    private val legendAdapterLazy = lazy { ActivityLegendAdapter() }


    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below injector or it would see an uninitialised field.
     */
    init {
        injector.inject(this)
    }

    override fun openMoreInfo() {
        navigate(WebAppMoreInfoAction())
    }

    override fun showPairedNoCoppa() {
        Log.d("Showing Paired No Coppa")
        // INVISIBLE hides the button but keeps the space it takes in the layout.
        containerView!!.findViewById<Button>(R.id.webapp_detail_button).setVisibility(View.INVISIBLE)
        showErrorMessage(getString(R.string.webapp_widget_state_no_consent))
    }

    override fun showErrorMessage(template: String?) {
        // The template receives one argument: app_name when running as the child app, otherwise
        // child_app_name. A null template is formatted as an empty string.
        val message = String.format(template.orEmpty(), getString(if(AppType.isChild()) R.string.app_name else R.string.child_app_name))
        // The experimental layout uses INVISIBLE, so the card keeps its measured size. The classic
        // layout uses GONE, so the chart and legend collapse.
        if (ClientFlags.get().experimentalDashboardEnabled) {
            containerView!!.findViewById<SquareLayout>(R.id.pieChartContainer).setVisibility(View.INVISIBLE)
            containerView!!.findViewById<RecyclerView>(R.id.legend).setVisibility(View.INVISIBLE)
            containerView!!.findViewById<TextView>(R.id.errorMessage).apply {
                setVisibility(View.VISIBLE)
                setText(message)
            }
        }
        else {
            containerView!!.findViewById<SquareLayout>(R.id.pieChartContainer).setVisibility(View.GONE)
            containerView!!.findViewById<RecyclerView>(R.id.legend).setVisibility(View.GONE)
            containerView!!.findViewById<TextView>(R.id.errorMessage).apply {
                setVisibility(View.VISIBLE)
                setText(message)
            }
        }

        // Every message state resets the tamper look and swaps the spinner for the info button.
        setTamper(false)
        hideLoadingIndicator()
    }

    override fun showNoActivity() {
        Log.d("Showing no activity")
        containerView!!.findViewById<Button>(R.id.webapp_detail_button).setVisibility(View.VISIBLE)
        showErrorMessage(getString(R.string.webapp_widget_state_null_today))
    }

    override fun showNotPaired() {
        Log.d("Showing Not Paired")
        containerView!!.findViewById<Button>(R.id.webapp_detail_button).setVisibility(View.VISIBLE)
        showErrorMessage(getString(R.string.webapp_widget_state_not_enabled))
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {

        return if (ClientFlags.get().experimentalDashboardEnabled) {
            inflater.inflate(R.layout.dashboard_webapp_widget_experimental, container, false)
        }
        else {
            inflater.inflate(R.layout.dashboard_webapp_widget, container, false)
        }
    }

    override fun showNeedsUpdate() {
        Log.d("Showing needs update state")
        containerView!!.findViewById<Button>(R.id.webapp_detail_button).setVisibility(View.VISIBLE)
        showErrorMessage(getString(R.string.webapp_widget_state_needs_update))
    }

    /**
     * When true, the subtitle is shown and the info icon becomes a warning icon. When false, the
     * subtitle collapses and the plain info icon returns.
     */
    private fun setTamper(isTamper: Boolean) {
        containerView!!.findViewById<TextView>(R.id.subtitle).setVisibility(if (isTamper) View.VISIBLE else View.GONE)
        if (isTamper) {
            containerView!!.findViewById<ImageView>(R.id.webapp_info_button).setImageResource(R.drawable.ic_card_warning)
        } else {
            containerView!!.findViewById<ImageView>(R.id.webapp_info_button).setImageResource(R.drawable.ic_card_info)
        }
    }

    /**
     * Called at the end of both the message path and the chart path, so the spinner disappears
     * whichever state arrives first.
     */
    fun hideLoadingIndicator() {
        containerView!!.findViewById<ProgressBar>(R.id.loadingProgress).setVisibility(View.GONE)
        containerView!!.findViewById<ImageView>(R.id.webapp_info_button).setVisibility(View.VISIBLE)
    }

    /**
     * Passes the swapped user through to the presenter, which is expected to reload and call one
     * of the show methods again.
     */
    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }

    override fun showPieChart(activityLegendList: List<ActivityCategoryViewModel>, dCount: Int, isTamper: Boolean) {

        Log.d("Showing Pie Chart list-${activityLegendList.size} dCount-$dCount isTamper-$isTamper")

        // With category colours enabled, there is one colour per item, and any unparsable colour
        // string falls back to a fixed colour. Otherwise the resource array is used only if it
        // holds more than dCount entries; for example, a dCount of 4 needs at least 5 colours, or
        // the method throws.
        val colors: List<Int> = if (ClientFlags.get().categoryColorsEnabled) {
            activityLegendList.map {
                try {
                    Color.parseColor(it.color)
                } catch (e: IllegalArgumentException) {
                    Color.parseColor("#ABD8EF")
                }
            }
        } else {
            resources?.getIntArray(R.array.web_app_category_colors)?.toList()?.takeIf { it.size > dCount }
                ?: throw Resources.NotFoundException("not enough Web&App color resources or not found ")
        }

        containerView!!.findViewById<TextView>(R.id.errorMessage).apply { setVisibility(View.GONE) }
        containerView!!.findViewById<PieChart>(R.id.pieChart).apply {
            // Each slice takes its size from weight and its label from name. Entry labels are
            // switched off in onViewCreated, so the names appear only in the legend.
            val entries = activityLegendList.map { PieEntry(it.weight, it.name) }
            val pieDataSet = PieDataSet(entries, "")

            // Set attributes for PieDataSet
            pieDataSet.setValueTextColor(Color.parseColor("#00000000"))
            // Colours are applied to slices by position, so slice i gets colors[i]. This matches
            // the legend built below.
            pieDataSet.colors = colors
            pieDataSet.setSliceSpace(0f)

            data = PieData(pieDataSet)
        }
        // The chart is invalidated after its data is replaced so that it redraws with the new
        // slices.
        containerView!!.findViewById<PieChart>(R.id.pieChart).invalidate()
        containerView!!.findViewById<SquareLayout>(R.id.pieChartContainer).setVisibility(View.VISIBLE)
        containerView!!.findViewById<RecyclerView>(R.id.legend).setVisibility(View.VISIBLE)
        containerView!!.findViewById<Button>(R.id.webapp_detail_button).setVisibility(View.VISIBLE)

        // Legend rows take colors by the same index as the slices. This means colors must have at
        // least as many entries as activityLegendList, or this line throws.
        getLegendAdapter().setItems(activityLegendList.mapIndexed { i, model -> ActivityLegendViewModel(model.name, colors[i]) })
        setTamper(isTamper)
        hideLoadingIndicator()
    }

    override fun createPresenterInstance(): WebAppCardPresenter = injector.createPresenter()

    /**
     * Adds vertical spacing to the legend. The experimental layout uses grid_1 and leaves no gap
     * after the last row; the classic layout uses grid_3.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (ClientFlags.get().experimentalDashboardEnabled) {
            view.findViewById<RecyclerView>(R.id.legend).addItemDecoration(
                SpaceWithoutLastItemDecoration(
                    SpaceWithoutLastItemDecoration.Orientation.VERTICAL,
                    getViewContext().resources.getDimensionPixelSize(R.dimen.grid_1)
                )
            )
        }
        else {
            view.findViewById<RecyclerView>(R.id.legend).addItemDecoration(
                SpaceItemDecoration(
                    SpaceItemDecoration.Orientation.VERTICAL,
                    getViewContext().resources.getDimensionPixelSize(R.dimen.grid_3)
                )
            )
        }
    }

    /**
     * One-time setup of the chart, legend and click handlers. It runs before the presenter pushes
     * any state.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        if (!ClientFlags.get().experimentalDashboardEnabled) {
            containerView!!.findViewById<TextView>(R.id.title).apply {
                // The title string is parsed as HTML, so markup in the resource is rendered.
                text = HtmlCompat.fromHtml(getString(R.string.webapp_widget_title))
            }
        }
        // Pie Chart
        containerView!!.findViewById<PieChart>(R.id.pieChart).apply {
            setDrawEntryLabels(false)
            setDrawCenterText(false)
            setHighlightPerTapEnabled(false)
            // The hole radius is a percentage of the chart radius, so the experimental ring is
            // thinner.
            holeRadius = if (ClientFlags.get().experimentalDashboardEnabled) 85f else 75f
            description.isEnabled = false
            setTransparentCircleRadius(0f)
            isRotationEnabled = false
            legend.isEnabled = false
        }

        containerView!!.findViewById<RecyclerView>(R.id.legend).apply {
            layoutManager = LinearLayoutManager(getViewContext())
            adapter = getLegendAdapter()
        }
        // A safe call is used here, unlike the other lookups. The info button forwards clicks to
        // presenter.onCloseClicked.
        containerView?.findViewById<ImageView>(R.id.webapp_info_button)?.apply {
            setOnClickListener {
                presenter.onCloseClicked()
            }
        }
        // The detail button forwards clicks to presenter.onDetailsClicked. Its visibility is set
        // by each show method.
        containerView!!.findViewById<Button>(R.id.webapp_detail_button).apply {
            setOnClickListener {
                presenter.onDetailsClicked()
            }
        }
    }

    /**
     * Forces the lazy adapter into existence, so the first caller creates the adapter and every
     * later caller shares it.
     */
    private fun getLegendAdapter() = legendAdapterLazy.value
}
