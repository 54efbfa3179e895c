/*
 * Binds one time restriction to a list row. The title is the restriction's own name, or a default
 * label chosen by its type when the name is null. The subtitle is either the off text or a summary
 * built from the formatted start time, end time and days. The nested Builder ties the row layout
 * to this holder for the shared adapter base.
 */
package com.fenlazo.locator.presentation.limits.adapter

import android.view.View
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import com.fenlazo.ring.commons.cni.util.RestrictionUtil
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * A row of the time restrictions list: the restriction's name (school or night hours when it has
 * none), its hours and days, or "Off" for one not set yet.
 */
class TimeLimitViewHolder(view: View) : BaseViewHolder<TimeRestrictionEntity>(view) {
    /**
     * Views are looked up once per holder and reused on every bind.
     */
    private val title = view.findViewById<TextView>(R.id.time_restriction_title)
    private val subtitle = view.findViewById<TextView>(R.id.time_restriction_subtitle)

    override fun bindData(item: TimeRestrictionEntity, payloads: List<Any>) {
        val context = itemView.context
        // Only a null name falls back, so an empty name shows an empty title. Used as an
        // expression, the when must cover every RestrictionType value.
        title.text = item.name ?: context.getString(when (item.type) {
            RestrictionType.SCHOOL_HOURS -> R.string.uc_school_hours
            RestrictionType.NIGHT_HOURS -> R.string.uc_night_hours
            RestrictionType.CUSTOM_HOURS -> R.string.uc_custom_hours
        })
        // A disabled restriction shows only the off text, whatever its times. A null start or end
        // time passes null hours and minutes to RestrictionUtil.formatTime.
        subtitle.text = if (!item.enabled) context.getString(R.string.uc_restriction_off) else context.getString(
                R.string.uc_restriction_summary,
                RestrictionUtil.formatTime(context, item.startTime?.hours, item.startTime?.minutes),
                RestrictionUtil.formatTime(context, item.endTime?.hours, item.endTime?.minutes),
                RestrictionUtil.formatDaysOfWeek(item.daysList, DayOfWeekEnum.DisplayFormat.SHORT))
    }

    /**
     * Pairs the row layout with this holder; build wraps each view of that layout in a new
     * TimeLimitViewHolder.
     */
    class Builder : BaseViewHolderBuilder<TimeRestrictionEntity>(R.layout.usage_controls_time_restriction_item) {
        override fun build(view: View): BaseViewHolder<TimeRestrictionEntity> = TimeLimitViewHolder(view)
    }
}
