/*
 * Binds the websites card below the categories: it shows the formatted blocked and trusted counts
 * and reports a tap on the counts to the dashboard listener as setupTapped. The Builder ties the
 * holder to its layout and gives the same listener to each holder it builds.
 */
package com.fenlazo.cni.contentfiltering.screens.dashboard.viewholder

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.contentfiltering.screens.dashboard.AppControlsDashboardContract
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/** The full-width websites card under the categories: the blocked and trusted counts. */
class AppControlsFooterViewHolder(view: View, private val listener: AppControlsDashboardContract.DashboardContentFiltersListener) :
        BaseViewHolder<AppControlsFooterViewHolder.BlockWebsiteData?>(view) {
    private val counts = view.findViewById<TextView>(R.id.websites_counts)

    override fun bindData(item: BlockWebsiteData?, payloads: List<Any>) {
        // A null item shows zero for both counts; the format string gets the blocked count first,
        // then the trusted count.
        counts.text = itemView.context.getString(R.string.cf_websites_counts, item?.blocked ?: 0, item?.trusted ?: 0)
        // The click listener is set again on each bind, so a reused holder keeps answering taps.
        counts.setOnClickListener { listener.setupTapped() }
    }

    data class BlockWebsiteData(val blocked: Int, val trusted: Int)

    class Builder(private val listener: AppControlsDashboardContract.DashboardContentFiltersListener) :
            BaseViewHolderBuilder<BlockWebsiteData?>(R.layout.cf_dashboard_footer) {
        override fun build(view: View): BaseViewHolder<BlockWebsiteData?> = AppControlsFooterViewHolder(view, listener)
    }
}
