/*
 * Shows one user's screen-time report as charts and lists, and hands a tab-driven sheet list the
 * apps or the websites from that report. At construction the user id is read from the bundle and
 * passed into a Dagger injector, which injects this controller and later builds the presenter.
 * When the view is created, the layout is inflated, the two list adapters are attached and the
 * content is hidden. The presenter then calls setListData, which shows the content and fills each
 * chart, the most-used list and the tabs. Tab selection refills the shared sheet adapter. Every
 * bar length goes through normalizeDuration.
 */
package com.fenlazo.screentime.common.presentation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.screentime.common.R
import com.fenlazo.screentime.common.dagger.ScreenTimeComponent
import com.fenlazo.screentime.common.presentation.dashboard.chart.ScreenTimeBubbleGraphView
import com.fenlazo.screentime.presentation.dashboard.adapter.ScreenTimeItem
import com.fenlazo.screentime.presentation.dashboard.adapter.ScreenTimeListAdapter
import com.fenlazo.screentime.presentation.dashboard.chart.ScreenTimeDailyBarGraphView
import com.fenlazo.screentime.presentation.dashboard.chart.ScreenTimeHourlyBarGraphView
import com.fenlazo.screentime.presentation.dashboard.chart.ScreenTimePieChartView
import com.fenlazo.screentime.util.TimeUtil

class ScreenTimeDashboardView(bundle: Bundle) : BaseToolbarController<ScreenTimeDashboardContract.View, ScreenTimeDashboardContract.Presenter>(bundle),
        ScreenTimeDashboardContract.View {

    /**
     * Backs the categories list. It is attached in onViewCreated and filled only by
     * setMostUsedData.
     */
    private val categoriesAdapter = ScreenTimeListAdapter()
    /**
     * Shared by both tabs. Each tab selection replaces all of its items, so only one tab's rows
     * are shown at a time.
     */
    private val sheetAdapter = ScreenTimeListAdapter()
    /**
     * Kept so that a later setListData call can detach the previous listener, which still captures
     * the older report.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Read under the same key that the secondary constructor writes.
     */
    private val userId: String? = WhereUtil.getRequiredString(bundle, "stallone.USER_ID")
    /**
     * Property initializers run in declaration order, so userId is already set when the module is
     * built here.
     */
    private val injector: ScreenTimeDashboardContract.Injector = DaggerScreenTimeDashboardContract_Injector.builder()
        .component(ScreenTimeComponent.get())
        .module(ScreenTimeDashboardContract.Module(userId))
        .build()

    init {
        // Has to stay below the injector property; otherwise the injector would still be
        // uninitialized when inject runs.
        injector.inject(this)
    }

    /**
     * Wraps the id into a bundle so the primary constructor can read it back from there.
     */
    constructor(userId: String) : this(Bundle().apply {
        putString("stallone.USER_ID", userId)
    })

    override fun getTitle(): String {
        return getString(R.string.screen_time_title)
    }

    override fun setListData(item: ScreenTimeReportItem) {
        // Data has arrived, so the empty view is swapped for the content that onViewCreated hid.
        viewOrThrow.findViewById<TextView>(R.id.empty_view).visibility = View.GONE
        viewOrThrow.findViewById<CoordinatorLayout>(R.id.content_view).visibility = View.VISIBLE

        setLineChartData(item)
        setPieChartData(item)
        setBubbleChartData(item)
        setMostUsedData(item)
        setTabsData(item)

        // Set after the data, so tapping a bubble shows that bubble's label in a toast.
        viewOrThrow.findViewById<ScreenTimeBubbleGraphView>(R.id.bubble_graph_view).setItemListener(
                object : ScreenTimeBubbleGraphView.ItemListener {
                    override fun onClick(item: ScreenTimeBubbleGraphView.Item) {
                        Toast.makeText(requireActivity(), item.label, Toast.LENGTH_LONG).show()
                    }
                })
    }

    override fun createPresenterInstance(): ScreenTimeDashboardContract.Presenter {
        return injector.createPresenter()
    }

    /**
     * Fills the daily bar graph and draws an average line labeled "avg". Selecting a day pushes
     * that day's records into the hourly graph.
     */
    private fun setLineChartData(item: ScreenTimeReportItem) {
        val chartView = viewOrThrow.findViewById<ScreenTimeDailyBarGraphView>(R.id.chart_view)
        chartView.setRecords(item.days)
        chartView.setReferenceLine(item.avgDuration, "avg")
        chartView.setCallbacks(object : ScreenTimeDailyBarGraphView.Callbacks {
            override fun onDaySelected(day: ScreenTimeReportItem.Day) {
                val chartHourView = viewOrThrow.findViewById<ScreenTimeHourlyBarGraphView>(R.id.chart_hour_view)
                chartHourView.setRecords(day)

                // Forces the hourly graph to redraw with the new day.
                chartHourView.invalidate()
            }
        })
        chartView.invalidate()
    }

    private fun setPieChartData(item: ScreenTimeReportItem) {
        viewOrThrow.findViewById<ScreenTimePieChartView>(R.id.pie_chart_view).setData(item.categories.map {
            ScreenTimePieChartView.Item(it.duration, it.color, it.displayName)
        })
    }

    private fun setBubbleChartData(item: ScreenTimeReportItem) {
        val chartView = viewOrThrow.findViewById<ScreenTimeBubbleGraphView>(R.id.bubble_graph_view)
        // Largest category first, so the bubble items are ordered by descending duration.
        val categories = item.categories.sortedByDescending { it.duration }
        val categoryMap = categories.map {
            ScreenTimeBubbleGraphView.Item(it.duration, it.color, it.displayName)
        }

        chartView.setData(categoryMap)
    }

    private fun setMostUsedData(item: ScreenTimeReportItem) {
        val list = arrayOf<ScreenTimeItem>(
                ScreenTimeItem.Header(getString(R.string.screen_time_most_used_this_week))
        ).toMutableList()

        // The range comes from all categories, not only the top three, so the bars are scaled
        // against the whole week. An empty category list gives 0 for both.
        val max = item.categories.maxByOrNull { it.duration }?.duration ?: 0L
        val min = item.categories.minByOrNull { it.duration }?.duration ?: 0L

        val averageTimeView = viewOrThrow.findViewById<TextView>(R.id.week_average_view)

        averageTimeView.text = TimeUtil.formatMinutes(item.totalDuration)
        
        // At most three: the list is sorted first, so these are the three longest (all of them
        // when the child has fewer).
        val topApps = item.categories.sortedByDescending { it.duration }.take(3)

        topApps.forEach {
            list.add(ScreenTimeItem.Content(it.displayName, normalizeDuration(it.duration, max, min), it.icon, it.duration, it.color))
        }

        categoriesAdapter.setItems(list, true)
    }

    private fun setTabsData(item: ScreenTimeReportItem) {
        val tabs = viewOrThrow.findViewById<TabLayout>(R.id.tab_layout)

        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the tags 1 and 2, set below, lead to any action. Other tags are ignored.
                when (tab.tag) {
                    1 -> setAppsData(item)
                    2 -> showWebsites(item)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
        // Without this removal, every call would stack another listener, and old reports would
        // refill the sheet as well.
        tabSelectedListener?.let { tabs.removeOnTabSelectedListener(it) }
        tabSelectedListener = listener
        tabs.addOnTabSelectedListener(listener)

        // The listener is attached before the tabs are added. addTab with true selects APPS, which
        // fires onTabSelected, so the sheet gets the apps data right away.
        tabs.removeAllTabs()
        
        tabs.newTab().apply {
            text = "APPS"
            tag = 1
            tabs.addTab(this, true)
        }

        tabs.newTab().apply {
            text = "WEBSITES"
            tag = 2
            tabs.addTab(this)
        }
    }

    /**
     * All activities across categories are pooled to find max and min, so bars in different
     * categories share one scale.
     */
    fun setAppsData(item: ScreenTimeReportItem) {
        val items = mutableListOf<ScreenTimeItem>()
        val apps = item.apps

        val appCategoryAllChildren = mutableListOf<ScreenTimeReportItem.Activity>()

        apps.forEach {
            appCategoryAllChildren.addAll(it.value)
        }

        val max = appCategoryAllChildren.maxByOrNull { it.duration }?.duration ?: 0L
        val min = appCategoryAllChildren.minByOrNull { it.duration }?.duration ?: 0L

        // Holds the id of the last category that got a header.
        var currentCategoryId: String = ""
        apps.forEach {
            // A header is added only when the id changes, so consecutive entries with the same id
            // fall under one header.
            if (currentCategoryId != it.key.id) {
                items.add(ScreenTimeItem.Header(it.key.displayName))
                currentCategoryId = it.key.id
            }

            // Within a category, rows run from longest to shortest. Each row takes its category's
            // color.
            val children = it.value.sortedByDescending { it.duration }

            children.forEach { ch ->
                items.add(ScreenTimeItem.Content(ch.displayName, normalizeDuration(ch.duration, max, min), ch.icon, ch.duration, it.key.color))
            }
        }

        sheetAdapter.setItems(items, true)
    }

    /**
     * The scale comes from the websites alone. Every row gets the icon value "web" and the same
     * fixed color.
     */
    fun showWebsites(item: ScreenTimeReportItem) {
        val max = item.websites.maxByOrNull { it.duration }?.duration ?: 0L
        val min = item.websites.minByOrNull { it.duration }?.duration ?: 0L

        val arr = arrayOf<ScreenTimeItem>(
                ScreenTimeItem.Header(getString(R.string.screen_time_visited_in_browser))
        ).toMutableList()

        arr.addAll(item.websites.sortedByDescending { it.duration }.map {
            ScreenTimeItem.Content(it.displayName, normalizeDuration(it.duration, max, min), "web", it.duration, 0xFFFFB005.toInt())
        })

        sheetAdapter.setItems(arr, true)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_time_app_view, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The adapters are attached before any data arrives, so setListData can fill them at any
        // later point.
        view.findViewById<RecyclerView>(R.id.categories_recycler_view).adapter = categoriesAdapter
        view.findViewById<RecyclerView>(R.id.sheet_recycler_view).adapter = sheetAdapter

        // Stays hidden until setListData makes it visible.
        view.findViewById<CoordinatorLayout>(R.id.content_view).visibility = View.GONE
    }

    // Maps a duration between min and max onto the range 10..100
    fun normalizeDuration(duration: Long, max: Long, min: Long): Long {
        // The smallest output the scaling can give; the top of the range is fixed at 100.
        val onePercent = 10;
        // Worked example: with min 0, max 100 and duration 50, this gives 10 + 0.5 * 90 = 55. When
        // max equals min, every entry gets the full 100.
        if (max == min) return 100L
        // The shortest entry maps to 10 and the longest to 100. The result is truncated by toLong:
        // with min 20, max 220 and duration 70, the fraction is 0.25, giving 10 + 22.5 = 32.5,
        // which becomes 32.
        return (onePercent + ((duration - min).toFloat() / (max - min).toFloat()) * (100 - onePercent)).toLong()
    }

    companion object
}
