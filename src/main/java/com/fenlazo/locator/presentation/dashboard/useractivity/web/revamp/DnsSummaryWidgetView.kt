/*
 * Renders a dashboard widget that shows a member's web and app activity as a pie chart with a
 * colour legend, plus loading, error and info states. The presenter drives it through the
 * contract's show callbacks. showLoading and the error callbacks draw a faded placeholder chart
 * with one equal slice per category, while showActivityList swaps in the real weights and fills
 * the legend with the same colours in the same order. The userActivityRevampEnabled client flag is
 * read on each call and picks one of two state layouts: with it on, errors keep the faded chart
 * and show the info icon; with it off, errors hide the chart and legend entirely. The lateinit
 * views are only assigned in onViewCreated, so every other method that touches them needs that to
 * have run first.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp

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
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.grid.SquareLayout
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.Utils
import com.fenlazo.cni.webapp_platform.dashboard.ActivityCategoryViewModel
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.base.view.SpaceItemDecoration
import com.fenlazo.ring.commons.base.view.SpaceWithoutLastItemDecoration
import com.fenlazo.ring.commons.clientflags.ClientFlags

class DnsSummaryWidgetView : BaseViewController<DnsSummaryWidgetContract.View, DnsSummaryWidgetContract.Presenter>(),
        DnsSummaryWidgetContract.View, SwappableUserId {

    /**
     * Created on first use; setupViews attaches it to the legend list and showActivityList fills
     * it.
     */
    private val legendAdapter by lazy { ActivityLegendAdapter() }
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var pieChart: PieChart
    lateinit var pieChartContainer: SquareLayout
    lateinit var legendRecyclerView: RecyclerView
    lateinit var loadingProgress: ProgressBar
    lateinit var moreButton: Button
    lateinit var infoIcon: ImageView
    lateinit var errorMessage: TextView
    /**
     * Nullable because it is only looked up when the revamp flag is on; every use goes through ?.
     * so with the flag off those calls do nothing.
     */
    var warningIcon: ImageView? = null

    override fun createPresenterInstance() =
            DaggerDnsSummaryWidgetContract_Injector
                    .Builder()
                    .setProvisions(SdkProvisions.get())
                    .build()
                    .createPresenter()

    /**
     * Parent builds get the parent wording and every other app type gets the child wording; all
     * four dialog methods share this choice.
     */
    @StringRes
    private fun getWebAppDialogSubtitleStringRes(): Int {
        return if (AppType.isParent()) {
            R.string.more_info_web_app_dialog_subtitle
        } else {
            R.string.more_info_web_app_child_dialog_subtitle
        }
    }

    /**
     * The four dialog variants share title, message and OK button, and differ only in the builder
     * used (standard or info), whether cancelling is turned off and whether the button count is
     * set to 2.
     */
    override fun showWebAppDialog() {
        newDialogBuilder()
                .setTitle(R.string.more_info_web_app_dialog_title)
                .setMessage(getWebAppDialogSubtitleStringRes())
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .show()
    }

    override fun showWebAppInfoDialog() {
        newInfoDialogBuilder()
                .setTitle(R.string.more_info_web_app_dialog_title)
                .setMessage(getWebAppDialogSubtitleStringRes())
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun showWebAppDialogNotCancelable() {
        newDialogBuilder()
                .setTitle(R.string.more_info_web_app_dialog_title)
                .setMessage(getWebAppDialogSubtitleStringRes())
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .setButtonCount(2)
                .show()
    }

    override fun showWebAppDialogWithCount() {
        newInfoDialogBuilder()
                .setTitle(R.string.more_info_web_app_dialog_title)
                .setMessage(getWebAppDialogSubtitleStringRes())
                .setPositiveButton(R.string.ok)
                .setButtonCount(2)
                .show()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.dashboard_web_app_widget, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        pieChart = view.findViewById(R.id.pieChart)
        pieChartContainer = view.findViewById(R.id.pieChartContainer)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        moreButton = view.findViewById(R.id.more_button)
        legendRecyclerView = view.findViewById(R.id.legend)
        errorMessage = view.findViewById(R.id.errorMessage)
        infoIcon = view.findViewById(R.id.info_icon)

        // Revamp spacing leaves out the gap after the last legend row and uses grid_2, while the
        // legacy spacing uses grid_3; the warning icon is bound only here.
        if (ClientFlags.get().userActivityRevampEnabled) {
            warningIcon = view.findViewById(R.id.warning_icon)
            legendRecyclerView.addItemDecoration(SpaceWithoutLastItemDecoration(
                    SpaceWithoutLastItemDecoration.Orientation.VERTICAL,
                    requireActivity().resources.getDimensionPixelSize(R.dimen.grid_2)))
        } else {
            legendRecyclerView.addItemDecoration(SpaceItemDecoration(
                    SpaceItemDecoration.Orientation.VERTICAL,
                    requireActivity().resources.getDimensionPixelSize(R.dimen.grid_3)))
        }
    }

    override fun setupViews(view: View) {
        super.setupViews(view)


        title.text = HtmlCompat.fromHtml(getString(R.string.web_app_widget_title))

        // The chart is display only: no slice labels, centre text, tap highlight, rotation or
        // built-in legend, since the legend list beside it replaces that legend.
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawCenterText(false)
        pieChart.setHighlightPerTapEnabled(false)
        // The hole radius is a percentage of the chart radius, so the revamp draws a thinner ring
        // (85) than the legacy layout (75).
        pieChart.holeRadius = if (ClientFlags.get().userActivityRevampEnabled) 85f else 75f
        pieChart.description.isEnabled = false
        pieChart.setTransparentCircleRadius(0f)
        pieChart.isRotationEnabled = false
        pieChart.legend.isEnabled = false

        legendRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        legendRecyclerView.adapter = legendAdapter

        infoIcon.setOnClickListener { presenter.onInfoIconClicked() }
        moreButton.setOnClickListener { presenter.onMoreButtonClicked() }
    }

    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }

    /**
     * Keeps the legend list visible and draws the faded placeholder with numberOfCategories
     * slices, hiding the subtitle and both icons while the spinner runs.
     */
    override fun showLoading(numberOfCategories: Int) {
        Log.d("Showing loading")
        errorMessage.visibility = View.GONE
        legendRecyclerView.visibility = View.VISIBLE
        showPieChart(numberOfCategories)
        subtitle.visibility = View.GONE
        infoIcon.visibility = View.GONE
        warningIcon?.visibility = View.GONE
        loadingProgress.visibility = View.VISIBLE
    }

    /**
     * The error callbacks below all follow this pattern: with the revamp on, showErrorState keeps
     * a faded chart with the given slice count; with it off, showErrorMessage hides the chart and
     * legend.
     */
    override fun showNoNetwork(numberOfCategories: Int, displayName: String) {
        Log.d("Showing No Network")
        if (ClientFlags.get().userActivityRevampEnabled) {
            showErrorState(numberOfCategories, getString(R.string.dashboard_user_no_network_activity, displayName))
        } else {
            showErrorMessage(getString(R.string.dashboard_user_no_network_activity, displayName))
        }
    }

    override fun showNotPaired(dCount: Int) {
        Log.d("Showing Not Paired")
        if (ClientFlags.get().userActivityRevampEnabled) {
            showErrorState(dCount, getString(R.string.dashboard_user_activity_not_enabled))
        } else {
            showErrorMessage(getString(R.string.dashboard_user_activity_not_enabled))
        }
    }

    override fun showNoConsent(dCount: Int) {
        Log.d("Showing Paired No Coppa")
        if (ClientFlags.get().userActivityRevampEnabled) {
            showErrorState(dCount, getString(R.string.dashboard_user_activity_no_consent))
        } else {
            showErrorMessage(getString(R.string.dashboard_user_activity_no_consent))
        }
    }

    /**
     * An empty list is handled as an error state with the no-activity text rather than drawing an
     * empty chart.
     */
    override fun showActivityList(activityList: List<ActivityCategoryViewModel>, dCount: Int, isTamper: Boolean) {
        if (activityList.isEmpty()) {
            Log.d("Showing no activity")
            if (ClientFlags.get().userActivityRevampEnabled) {
                showErrorState(dCount, getString(R.string.dashboard_user_activity_null))
            } else {
                showErrorMessage(getString(R.string.dashboard_user_activity_null))
            }
        } else {
            Log.d("Showing Pie Chart list-${activityList.size} dCount-$dCount isTamper-$isTamper")
            // With dynamic colours on, each category's colour string is parsed, and any string
            // that parseColor rejects falls back to one fixed colour, so a bad value never aborts
            // the chart.
            val colors = if (ClientFlags.get().pieChartDynamicColors) {
                activityList.map {
                    try {
                        Color.parseColor(it.color)
                    } catch (e: IllegalArgumentException) {
                        Color.parseColor("#ABD8EF")
                    }
                }
            } else {
                // The colours come from the resource array instead, and getChartColors throws
                // unless the array holds more than dCount entries.
                getChartColors(dCount)
            }

            errorMessage.visibility = View.GONE

            // Each category's weight becomes its slice size, and the slices keep the list order.
            pieChart.data = createPieData(activityList.map {
                PieEntry(it.weight, it.name)
            }, colors)


            // Restores full opacity after the 0.4 placeholder alpha; invalidate makes the chart
            // redraw with the new data.
            pieChart.alpha = 1.0f
            pieChart.invalidate()

            pieChartContainer.visibility = View.VISIBLE
            legendRecyclerView.visibility = View.VISIBLE

            // Legend rows take colours by index, so row i matches slice i.
            legendAdapter.setItems(activityList.mapIndexed { index, activityCategoryViewModel ->
                ActivityLegendViewModel(
                        activityCategoryViewModel.name,
                        colors[index]
                )
            })
        }

        // The subtitle shows only when isTamper is set. With the revamp on, tampering also swaps
        // the info icon for the warning icon; otherwise showInfoIcon hides the subtitle again.
        subtitle.visibility = if (isTamper) View.VISIBLE else View.GONE

        if (ClientFlags.get().userActivityRevampEnabled) {
            if (isTamper) {
                subtitle.visibility = View.VISIBLE
                infoIcon.visibility = View.GONE
                warningIcon?.visibility = View.VISIBLE
                loadingProgress.visibility = View.GONE
            } else {
                showInfoIcon()
            }
        } else {
            loadingProgress.visibility = View.GONE
        }
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        // Only state 2 triggers a refresh from the presenter; every state still passes to the base
        // class first.
        if (state == 2) {
            presenter.onRefresh()
        }
    }

    /**
     * Shows the error text over a faded chart of categoryCount slices, hides the legend and ends
     * in the info-icon state, which also stops the spinner.
     */
    fun showErrorState(categoryCount: Int, errorText: String) {
        errorMessage.text = errorText
        errorMessage.visibility = View.VISIBLE
        legendRecyclerView.visibility = View.GONE
        showPieChart(categoryCount)
        showInfoIcon()
    }

    /**
     * Returns the whole colour array, not trimmed to count. It throws Resources.NotFoundException
     * when resources are unavailable or the array has count or fewer entries; with 8 colours,
     * count 7 returns all 8, and count 8 throws.
     */
    fun getChartColors(count: Int): List<Int> {
        val colors = resources?.getIntArray(R.array.web_app_category_colors)
                ?.asList()
        if ((colors == null) || (colors.size <= count)) {
            throw Resources.NotFoundException("not enough Web&App color resources or not found ")
        }
        return colors
    }

    /**
     * Draws count slices of 0.2 each, so each takes 1/count of the ring; count 4 gives four
     * quarters. Count 0 gives an empty chart but still needs at least one colour to pass
     * getChartColors.
     */
    fun showPieChart(count: Int) {
        val emptyChartEntries = ArrayList<PieEntry>()
        for (i in 0 until count) {
            emptyChartEntries.add(PieEntry(0.2f, ""))
        }

        val emptyChartData = createPieData(emptyChartEntries, getChartColors(count))

        pieChartContainer.visibility = View.VISIBLE
        pieChart.visibility = View.VISIBLE
        pieChart.data = emptyChartData
        pieChart.alpha = 0.4f
        pieChart.invalidate()
    }

    /**
     * The legacy error layout hides the chart, legend and spinner, leaving only the message; a
     * null message shows blank text.
     */
    override fun showErrorMessage(message: String?) {
        pieChartContainer.visibility = View.GONE
        legendRecyclerView.visibility = View.GONE
        errorMessage.visibility = View.VISIBLE
        errorMessage.text = message
        loadingProgress.visibility = View.GONE
    }

    /**
     * Leaves the info icon as the only header icon, with the subtitle, warning icon and spinner
     * hidden.
     */
    fun showInfoIcon() {
        subtitle.visibility = View.GONE
        infoIcon.visibility = View.VISIBLE
        warningIcon?.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    /**
     * The single colour set first is replaced by the colour list on the next line; a slice space
     * of 0 makes adjacent slices touch.
     */
    fun createPieData(entries: List<PieEntry>, colors: List<Int>): PieData {
        val dataSet = PieDataSet(entries, "")
        dataSet.setColor(Color.parseColor("#00000000"))
        dataSet.colors = colors
        dataSet.setSliceSpace(Utils.convertDpToPixel(0f))
        return PieData(dataSet)
    }
}
