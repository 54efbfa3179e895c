package com.fenlazo.cni.verizon.activity.presentation.usage.data

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity
import com.fenlazo.ring.commons.ui.CompoundGraphView
import com.fenlazo.ring.commons.ui.ContactSyncState
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow

/**
 * What a day's usage page shows: nothing (after an error), or the graph with the list of calls or
 * texts.
 */
sealed class ActivityModel {

    object EmptyModel : ActivityModel()

    /**
     * The day's rows of the selected tab and the graph of its sums; the night-hours window, when
     * the child has one, is marked on the graph.
     */
    class GraphAndActivityModel(callAndTextData: List<UsageActivityRow> = emptyList(),
                                aggregate: PhoneActivityAggregatesEntity = PhoneActivityAggregatesEntity(),
                                val contactSyncState: ContactSyncState,
                                val graphType: CompoundGraphView.GraphType,
                                schoolHoursStartTime: TimeOfDayEntity?,
                                schoolHoursEndTime: TimeOfDayEntity?,
                                selectedDayOffset: Int) : ActivityModel() {
        val usageActivity: List<UsageActivityRow> = callAndTextData
        val graphData: PhoneActivityAggregatesEntity = aggregate
        val nightStart: TimeOfDayEntity? = schoolHoursStartTime
        val nightEnd: TimeOfDayEntity? = schoolHoursEndTime
        val dayOffset: Int = selectedDayOffset
    }
}
