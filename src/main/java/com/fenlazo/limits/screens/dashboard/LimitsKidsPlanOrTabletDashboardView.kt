/*
 * Kids-plan and tablet variant of the limits dashboard view. It inflates its own layout, wires the
 * time, data and purchase rows to the presenter's onControlClicked, and picks the time-limit title
 * and subtitle from the isKidsPlan and isTablet flags. Text and call limit details are dropped
 * here, while other types fall through to the base view.
 */
package com.fenlazo.limits.screens.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.avast.android.ui.view.list.ProgressActionRow
import com.fenlazo.limits.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity

class LimitsKidsPlanOrTabletDashboardView : LimitsDashboardView {

    constructor(groupId: String,
                userId: String,
                displayName: String,
                isKidsPlan: Boolean,
                isTablet: Boolean) : super(groupId, userId, displayName, isKidsPlan, isTablet)

    constructor(bundle: Bundle) : super(bundle)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The experimentalLimitsDashboard client flag chooses between two kids-plan layouts, and
        // both are searched for the same row ids below.
        val layoutId = if (ClientFlags.get().experimentalLimitsDashboard) {
            R.layout.ring_usage_controls_kids_plan_dashboard_experimental
        } else {
            R.layout.ring_usage_controls_kids_plan_dashboard
        }
        val view = inflater.inflate(layoutId, container, false)
        bannerContainer = view.findViewById(R.id.banner_container)
        timeLimitRow = view.findViewById(R.id.time_limit)
        dataLimitTitle = getString(R.string.usage_controls_limits_right_data)


        timeLimitRow.setOnClickListener {
            presenter.onControlClicked(LimitsDashboardContract.ControlsItem.TIME_LIMIT)
        }

        // The list is cleared before adding so that a repeated createView does not keep rows from
        // an earlier layout; the data row is added before the purchase row.
        progressRows.clear()
        progressRows.add(view.findViewById<ProgressActionRow>(R.id.data_limit))
        progressRows.add(view.findViewById<ProgressActionRow>(R.id.purchase_limit))

        purchaseLimitTitle = getString(R.string.usage_controls_limits_right_purchase)

        val titleResource = if (isKidsPlan) {
            R.string.usage_limits_time_limits_kids_plan_title
        } else {
            R.string.usage_limits_time_limits_title
        }
        timeLimitRow.setTitle(titleResource)


        view.findViewById<ProgressActionRow>(R.id.data_limit).setOnClickListener {
            presenter.onControlClicked(LimitsDashboardContract.ControlsItem.DATA_LIMIT)
        }

        view.findViewById<ProgressActionRow>(R.id.purchase_limit).setOnClickListener {
            presenter.onControlClicked(LimitsDashboardContract.ControlsItem.PURCHASE_LIMIT)
        }

        return view
    }

    override fun setSubtitleText(isConnected: Boolean) {
        // A connected user always gets the paired text, and so does a disconnected kids plan.
        // Otherwise tablet wins over phone: a disconnected tablet that is not a kids plan shows
        // the tablet unpaired text.
        timeLimitRow.setSubtitle(if (isConnected) {
            R.string.usage_limits_time_limits_kids_plan_subtitle_paired
        } else if (isKidsPlan) {
            R.string.usage_limits_time_limits_kids_plan_subtitle_paired
        } else if (isTablet) {
            R.string.usage_limits_time_limits_tablet_subtitle_unpaired
        } else {
            R.string.usage_limits_time_limits_subtitle_unpaired
        })
    }

    override fun showLimitDetails(type: LimitTypeEntity,
                                  enabled: Boolean,
                                  threshold: Double,
                                  currentUsage: Double,
                                  percent: Int) {
        // Only TEXT and CALL are skipped; every other type is passed to the base view unchanged.
        when (type) {
            LimitTypeEntity.TEXT, LimitTypeEntity.CALL -> {}       // Text and call limits are not shown on this dashboard
            else -> super.showLimitDetails(type, enabled, threshold, currentUsage, percent)
        }
    }

}
