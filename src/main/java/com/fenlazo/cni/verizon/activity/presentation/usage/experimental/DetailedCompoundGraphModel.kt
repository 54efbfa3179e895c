package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import com.fenlazo.finder.android.common.model.UsageViewModel
import com.fenlazo.ring.commons.ui.CompoundGraphView

/**
 * What the experimental usage graph draws: the day's counts of [graphType], the night-hours window
 * as display times (null when the child has none) and whether the counts are texts.
 */
class DetailedCompoundGraphModel(val usage: UsageViewModel,
                                 val graphType: CompoundGraphView.GraphType,
                                 val nightStart: String?,
                                 val nightEnd: String?,
                                 val dayOffset: Int,
                                 val isTexts: Boolean)
