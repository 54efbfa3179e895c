/*
 * Copies the aggregates' hourly call and text counts for 24 hours, their totals, and the
 * school-hours and night-hours sums into a new UsageViewModel as longs, then lets the model fill
 * its abbreviations.
 */
package com.fenlazo.ring.commons.ui.cni.widget

import com.fenlazo.finder.android.common.model.UsageViewModel
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity

/**
 * Turns the gateway's phone-activity counts into the usage graph's model.
 */
object UsageViewModelHelper {
    private const val HOURS = 24

    @JvmStatic
    fun toUsageViewModel(aggregates: PhoneActivityAggregatesEntity): UsageViewModel {
        val model = UsageViewModel()
        for (hour in 0 until HOURS) {
            // If a histogram has fewer than 24 entries, the missing hours become 0. Entries past
            // hour 23 are ignored.
            model.calls.byHour[hour] = aggregates.callHistogram.getOrElse(hour) { 0 }.toLong()
            model.texts.byHour[hour] = aggregates.textHistogram.getOrElse(hour) { 0 }.toLong()
        }
        // The totals come from the precomputed sums, not from adding up the hours copied above.
        model.calls.total = aggregates.callHistogramSum.toLong()
        model.calls.school = aggregates.schoolHoursCalls.toLong()
        model.calls.night = aggregates.nightHoursCalls.toLong()
        model.texts.total = aggregates.textHistogramSum.toLong()
        model.texts.school = aggregates.schoolHoursSmsMms.toLong()
        model.texts.night = aggregates.nightHoursSmsMms.toLong()
        model.fillAbbreviations()
        return model
    }
}
