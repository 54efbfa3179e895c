/*
 * Turns one day's domain summary into a flat row list and binds each row kind through its own view
 * holder builder. setSummary groups the domains by category name into a heading row followed by
 * that category's domain rows, or puts in a single no-activity row. setNoNetwork replaces
 * everything with one error row. Clicks go to the callbacks, and isParent decides in the holders
 * whether the block and manage buttons are shown at all.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter
import kotlin.math.roundToInt

/**
 * One day's visited domains, grouped under their categories. A parent can block or unblock a
 * domain and manage a category; a child only sees the list.
 */
class WebAppUsagePageListAdapter(private val callbacks: AdapterCallbacks, private val isParent: Boolean)
    : CommonListAdapter<WebAppUsageAdapterData>() {

    /** What the rows report. */
    interface AdapterCallbacks {
        fun onRetry()
        fun onDomainSelected(domain: WeightedDomain)
        fun onUnblockClicked(domain: WeightedDomain)
        fun onManageClicked(categoryName: String, categoryId: String, childId: String?)
    }

    /**
     * Each view type constant is registered once with its builder; getViewType must return these
     * same constants.
     */
    init {
        addBuilder(NO_ACTIVITY, WebAppUsagePageNoActivityViewHolder.Builder.instance)
        addBuilder(NO_NETWORK, WebAppUsagePageNoNetworkViewHolder.Builder(callbacks))
        addBuilder(CATEGORY, CategoryViewHolder.Builder(callbacks, isParent))
        addBuilder(DOMAIN, DomainViewHolder.Builder(callbacks, isParent))
    }

    /**
     * Any item that is not one of the first three row types is treated as a domain row.
     */
    override fun getViewType(item: Any?, position: Int): Int = when (item) {
        is WebAppUsageAdapterData.NoActivity -> NO_ACTIVITY
        is WebAppUsageAdapterData.NoNetwork -> NO_NETWORK
        is WebAppUsageAdapterData.Category -> CATEGORY
        else -> DOMAIN
    }

    fun setNoNetwork(displayName: String) {
        setItems(listOf(WebAppUsageAdapterData.NoNetwork(displayName)))
    }

    /**
     * The day's domains under their categories, in the order the summary lists them; a day with
     * none shows the no-activity row (offset 0 is today).
     */
    fun setSummary(summary: DomainSummary, dayOffset: Int, isBlocked: Map<WeightedDomain, Boolean>) {
        // An empty day gets one no-activity row whose flag is true only for offset 0, so today's
        // page differs from past days.
        if (summary.weightedDomains.isEmpty()) {
            setItems(listOf(WebAppUsageAdapterData.NoActivity(dayOffset == 0)))
            return
        }
        // Each heading takes the first non-empty category id among its domains, or an empty string
        // when every one is empty. Its policy id is the first non-empty one, or null.
        val rows = ArrayList<WebAppUsageAdapterData>()
        // groupBy keeps categories in the order each first appears and keeps domains in their
        // original order: a (News), b (Sports), c (News) give News, a, c, Sports, b.
        summary.weightedDomains.groupBy { it.categoryName }.forEach { (categoryName, domains) ->
            rows.add(WebAppUsageAdapterData.Category(categoryName,
                    domains.firstOrNull { it.cfCategoryId.isNotEmpty() }?.cfCategoryId ?: "",
                    domains.firstOrNull { it.cfPolicyId.isNotEmpty() }?.cfPolicyId))
            // A domain missing from the map counts as not blocked.
            domains.forEach { rows.add(WebAppUsageAdapterData.Domain(it, isBlocked[it] == true)) }
        }
        setItems(rows)
    }

    class CategoryViewHolder(view: View, callbacks: AdapterCallbacks, isParent: Boolean)
        : BaseViewHolder<WebAppUsageAdapterData.Category>(view) {
        private val name = view.findViewById<TextView>(R.id.category_name)
        private val manage = view.findViewById<Button>(R.id.manage_button)
        /**
         * Null until the first bind. The click listener is set once in init and reads the row
         * bound at click time, so a recycled holder reports its current row.
         */
        private var item: WebAppUsageAdapterData.Category? = null

        init {
            // Visibility is fixed when the holder is created, since isParent is set for the whole
            // adapter.
            manage.visibility = if (isParent) View.VISIBLE else View.GONE
            // Reports the bound row's name, category id and policy id, in that order.
            manage.setOnClickListener { item?.let { callbacks.onManageClicked(it.categoryName, it.categoryId, it.policyId) } }
        }

        override fun bindData(item: WebAppUsageAdapterData.Category, payloads: List<Any>) {
            this.item = item
            name.text = item.categoryName
            // The button is disabled when no domain in the group had a category id.
            manage.isEnabled = item.categoryId.isNotEmpty()
        }

        class Builder(private val callbacks: AdapterCallbacks, private val isParent: Boolean)
            : BaseViewHolderBuilder<WebAppUsageAdapterData.Category>(R.layout.model_webapp_v2_category) {
            override fun createViewHolder(view: View): BaseViewHolder<WebAppUsageAdapterData.Category> =
                    CategoryViewHolder(view, callbacks, isParent)
        }
    }

    class DomainViewHolder(view: View, callbacks: AdapterCallbacks, isParent: Boolean)
        : BaseViewHolder<WebAppUsageAdapterData.Domain>(view) {
        private val name = view.findViewById<TextView>(R.id.domain_name)
        private val weight = view.findViewById<TextView>(R.id.domain_weight)
        private val block = view.findViewById<Button>(R.id.block_button)
        /**
         * As in the category holder, null until bound and read by the listener at click time.
         */
        private var item: WebAppUsageAdapterData.Domain? = null

        init {
            block.visibility = if (isParent) View.VISIBLE else View.GONE
            block.setOnClickListener {
                // A blocked row reports an unblock; any other row reports the domain as selected,
                // and the callback decides what blocking means.
                item?.let { if (it.isBlocked) callbacks.onUnblockClicked(it.domain) else callbacks.onDomainSelected(it.domain) }
            }
        }

        override fun bindData(item: WebAppUsageAdapterData.Domain, payloads: List<Any>) {
            this.item = item
            name.text = item.domain.domainName
            // The weight is a fraction: 0.237 becomes 23.7, which rounds to 24%.
            weight.text = "${(item.domain.weight * 100).roundToInt()}%"
            block.setText(if (item.isBlocked) R.string.literal_unblock else R.string.literal_block)
        }

        class Builder(private val callbacks: AdapterCallbacks, private val isParent: Boolean)
            : BaseViewHolderBuilder<WebAppUsageAdapterData.Domain>(R.layout.model_webapp_v2_domain) {
            override fun createViewHolder(view: View): BaseViewHolder<WebAppUsageAdapterData.Domain> =
                    DomainViewHolder(view, callbacks, isParent)
        }
    }

    /**
     * View type ids registered in init and returned by getViewType.
     */
    private companion object {
        const val NO_ACTIVITY = 0
        const val NO_NETWORK = 1
        const val CATEGORY = 2
        const val DOMAIN = 3
    }
}
