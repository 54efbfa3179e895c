/*
 * Maps each row class of WebAppUsageAdapterData to a layout and a view holder: getViewType picks
 * an int key for each row, and the builders registered in init make the holder for that key.
 * Holders that act on a click send the action to AdapterCallbacks, and isParent decides once per
 * holder whether the block and manage buttons show. The footer holder reports itself when it
 * binds, which is how the caller learns to load the next part.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter
import kotlin.math.roundToInt

/**
 * One day's visited domains under their categories. A parent can block or unblock a domain and
 * open a category's content filter; a child only sees the list.
 */
class WebAppUsagePageListAdapter(private val callbacks: AdapterCallbacks, private val isParent: Boolean)
    : CommonListAdapter<WebAppUsageAdapterData>() {

    /** What the rows report. */
    interface AdapterCallbacks {
        fun reload()
        fun showBlockDialog(domain: WeightedDomain)
        fun unblockDomain(domain: WeightedDomain)
        fun navigateToCategory(categoryName: String, categoryId: String, categoryIconUrl: String?)
        /** The footer row came into view: the next domains are due. */
        fun bindFooter(item: WebAppUsageAdapterData.Footer)
    }

    /**
     * Registers one builder per view-type key; the keys must be the same ints getViewType returns.
     */
    init {
        // Today's empty page picks the "yet" string; any other day gets the plain one.
        addBuilder(NO_ACTIVITY, Builder(R.layout.model_webapp_v2_no_activity) { v -> TextHolder<WebAppUsageAdapterData.NoActivity>(v, R.id.no_activity_title) {
            v.context.getString(if (it.isToday) R.string.webapp_no_activity_yet else R.string.webapp_no_activity) } })
        // The retry listener is set once, when the holder is made, because it needs no row data.
        addBuilder(NO_NETWORK, Builder(R.layout.model_webapp_v2_no_network) { v ->
            v.findViewById<View>(R.id.retry_button).setOnClickListener { callbacks.reload() }
            TextHolder<WebAppUsageAdapterData.NoNetwork>(v, R.id.network_error) { v.context.getString(R.string.webapp_no_network_text, it.displayName) } })
        addBuilder(CATEGORY, Builder(R.layout.model_webapp_v2_category) { v -> CategoryViewHolder(v) })
        addBuilder(DOMAIN, Builder(R.layout.model_webapp_v2_domain) { v -> DomainViewHolder(v) })
        // Footer rows reuse the no-activity layout; FooterViewHolder writes no text into it.
        addBuilder(FOOTER, Builder(R.layout.model_webapp_v2_no_activity) { v -> FooterViewHolder(v) })
    }

    /**
     * Domain is the else branch, so an item of any unlisted type is also drawn as a domain row.
     */
    override fun getViewType(item: Any?, position: Int): Int = when (item) {
        is WebAppUsageAdapterData.NoActivity -> NO_ACTIVITY
        is WebAppUsageAdapterData.NoNetwork -> NO_NETWORK
        is WebAppUsageAdapterData.Category -> CATEGORY
        is WebAppUsageAdapterData.Footer -> FOOTER
        else -> DOMAIN
    }

    /**
     * Replaces every row with a single error row that names the member.
     */
    fun setNoNetwork(displayName: String) {
        setItems(listOf(WebAppUsageAdapterData.NoNetwork(displayName)))
    }

    /**
     * Lets each registration pass its holder constructor as a lambda instead of a builder subclass
     * per type.
     */
    private class Builder<T>(layout: Int, private val make: (View) -> BaseViewHolder<T>) : BaseViewHolderBuilder<T>(layout) {
        override fun createViewHolder(view: View): BaseViewHolder<T> = make(view)
    }

    /**
     * On every bind, sets one TextView's text from the row through the given function.
     */
    private class TextHolder<T>(view: View, textId: Int, private val text: (T) -> String) : BaseViewHolder<T>(view) {
        private val textView = view.findViewById<TextView>(textId)
        override fun bindData(item: T, payloads: List<Any>) {
            textView.text = text(item)
        }
    }

    /**
     * An inner class, so it can read the adapter's isParent and callbacks.
     */
    private inner class CategoryViewHolder(view: View) : BaseViewHolder<WebAppUsageAdapterData.Category>(view) {
        private val name = view.findViewById<TextView>(R.id.category_name)
        private val manage = view.findViewById<Button>(R.id.manage_button)
        /**
         * The last bound row. The click listener, set once in init, reads it so that a recycled
         * holder acts on the row it shows now.
         */
        private var item: WebAppUsageAdapterData.Category? = null

        init {
            // Visibility is decided once, when the holder is made, because isParent is fixed for
            // the adapter.
            manage.visibility = if (isParent) View.VISIBLE else View.GONE
            manage.setOnClickListener { item?.let { callbacks.navigateToCategory(it.categoryName, it.categoryId, it.categoryIconUrl) } }
        }

        override fun bindData(item: WebAppUsageAdapterData.Category, payloads: List<Any>) {
            this.item = item
            name.text = item.categoryName
            // A category whose id is empty keeps its button disabled; WebAppCategoryExpandHelper
            // gives "" when none of the category's domains has an id.
            manage.isEnabled = item.categoryId.isNotEmpty()
        }
    }

    /**
     * Holds its last bound row for the click listener, in the same way as CategoryViewHolder.
     */
    private inner class DomainViewHolder(view: View) : BaseViewHolder<WebAppUsageAdapterData.Domain>(view) {
        private val name = view.findViewById<TextView>(R.id.domain_name)
        private val weight = view.findViewById<TextView>(R.id.domain_weight)
        private val block = view.findViewById<Button>(R.id.block_button)
        private var item: WebAppUsageAdapterData.Domain? = null

        init {
            block.visibility = if (isParent) View.VISIBLE else View.GONE
            block.setOnClickListener {
                // A blocked domain is unblocked at once; an unblocked one first goes through the
                // block dialog.
                item?.let { if (it.isBlocked) callbacks.unblockDomain(it.domain) else callbacks.showBlockDialog(it.domain) }
            }
        }

        override fun bindData(item: WebAppUsageAdapterData.Domain, payloads: List<Any>) {
            this.item = item
            name.text = item.domain.domainName
            // Weight is read as a fraction: 0.347 becomes 34.7, rounds to 35 and shows as "35%".
            weight.text = "${(item.domain.weight * 100).roundToInt()}%"
            // The label names the action a click will take.
            block.setText(if (item.isBlocked) R.string.literal_unblock else R.string.literal_block)
        }
    }

    /**
     * Reports from bind, so the next part is asked for each time this footer is bound, including
     * when the same footer is bound again.
     */
    private inner class FooterViewHolder(view: View) : BaseViewHolder<WebAppUsageAdapterData.Footer>(view) {
        override fun bindData(item: WebAppUsageAdapterData.Footer, payloads: List<Any>) {
            callbacks.bindFooter(item)
        }
    }

    /**
     * View-type keys shared by init and getViewType.
     */
    private companion object {
        const val NO_ACTIVITY = 0
        const val NO_NETWORK = 1
        const val CATEGORY = 2
        const val DOMAIN = 3
        const val FOOTER = 4
    }
}
