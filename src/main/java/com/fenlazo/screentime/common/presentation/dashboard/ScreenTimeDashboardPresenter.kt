/*
 * Turns a member's screen-time report into the dashboard's item. A fresh request is made each time
 * the view shows, and the subscription is registered with addDisposable.
 */
package com.fenlazo.screentime.common.presentation.dashboard

import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.gateway.model.ScreenTimeReport

/**
 * Loads the member's screen-time report when the dashboard shows and hands it to the view as one
 * [ScreenTimeReportItem].
 */
class ScreenTimeDashboardPresenter(private val userId: String,
                                   private val reportService: ScreenTimeReportService)
    : BasePresenter<ScreenTimeDashboardContract.View>(), ScreenTimeDashboardContract.Presenter {

    override fun onViewShowing() {
        // If the view is gone when the result arrives, the result is dropped. An error is only
        // logged and the view keeps what it had.
        addDisposable(reportService.getReport(userId)
                .map { toItem(it) }
                .compose(Rx2Schedulers.applySchedulers<ScreenTimeReportItem>())
                .subscribe({ view?.setListData(it) }, { Log.e(it, "Error getting the screen time report") }))
    }

    companion object {
        /** Durations are minutes; a category lasts as long as its apps together. */
        @JvmStatic
        fun toItem(report: ScreenTimeReport): ScreenTimeReportItem {
            val days = report.days.orEmpty().map { ScreenTimeReportItem.Day(it.date, it.hourlyMinutes.orEmpty()) }
            val apps = LinkedHashMap<ScreenTimeReportItem.Category, List<ScreenTimeReportItem.Activity>>()
            report.categories.orEmpty().forEach { category ->
                val activities = category.apps.orEmpty().map { ScreenTimeReportItem.Activity(it.name, it.minutes, it.icon) }
                // A category's duration is the sum of its apps' minutes: apps of 30 and 15 give
                // 45. Category is a data-class key, so two fully equal categories keep only the
                // later app list.
                apps[ScreenTimeReportItem.Category(category.id, category.name, activities.sumOf { it.duration },
                        parseColor(category.color), category.icon)] = activities
            }
            val categories = apps.keys.toList()
            val total = categories.sumOf { it.duration }
            val websites = report.websites.orEmpty().map { ScreenTimeReportItem.Activity(it.domain, it.minutes, "web") }
            // The total comes from the categories, not from the day hours. With categories of 45
            // and 20 over 3 days, the total is 65 and the average is 65 / 3 = 21 after integer
            // division. No days gives 0 instead of dividing by zero.
            return ScreenTimeReportItem(days, if (days.isEmpty()) 0 else total / days.size, categories, total, apps, websites)
        }

        /**
         * Hex text, with or without '#', is forced opaque: "#3366CC" becomes 0xFF3366CC. Null or
         * non-hex text falls back to one fixed opaque colour.
         */
        private fun parseColor(color: String?): Int =
                color?.removePrefix("#")?.toLongOrNull(16)?.let { (0xFF000000 or it).toInt() } ?: 0xFF9E9E9E.toInt()
    }
}
