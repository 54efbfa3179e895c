package com.fenlazo.cni.contentfiltering.screens.dashboard.viewholder

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.contentfiltering.screens.dashboard.AppControlsDashboardContract
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.cni.models.DashboardCategoryInfo
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/** A category card: its name and whether it is blocked; a tap opens the category. */
class AppControlsCategoryItemViewHolder(view: View, private val listener: AppControlsDashboardContract.DashboardContentFiltersListener) :
        BaseViewHolder<DashboardCategoryInfo>(view) {
    private val name = view.findViewById<TextView>(R.id.category_name)
    private val state = view.findViewById<TextView>(R.id.category_state)
    private val card = view.findViewById<View>(R.id.category_card)

    override fun bindData(item: DashboardCategoryInfo, payloads: List<Any>) {
        name.text = item.category.displayName
        state.setText(if (item.blocked) R.string.cf_category_blocked else R.string.cf_category_allowed)
        // the list adapter takes the row's own click, so the card inside it answers the tap
        card.setOnClickListener { listener.onItemClicked(item) }
    }

    class Builder(private val listener: AppControlsDashboardContract.DashboardContentFiltersListener) :
            BaseViewHolderBuilder<DashboardCategoryInfo>(R.layout.cf_dashboard_category_item) {
        override fun build(view: View): BaseViewHolder<DashboardCategoryInfo> = AppControlsCategoryItemViewHolder(view, listener)
    }
}
