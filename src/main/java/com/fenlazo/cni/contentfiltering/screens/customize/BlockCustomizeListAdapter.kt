/*
 * Lays out one category's customize screen as a header row, then the BlockCustomizeData rows, then
 * a footer row, so each data row sits one position below its index. Header and footer data are
 * stored without a redraw; setData replaces the rows and redraws only when asked. Each bind
 * reattaches the listeners that forward switch changes and clicks to the callbacks. It detaches
 * them first, so setting a switch's state during binding does not report a change.
 */
package com.fenlazo.cni.contentfiltering.screens.customize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.contentfiltering.screens.customize.view.BlockCustomizeContentViewBase
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import com.fenlazo.ring.commons.cni.models.Restriction

/**
 * The customize list: a header with the category's "block all" switch, the rows of
 * [BlockCustomizeData], and a footer with the category's details and the survey link.
 */
class BlockCustomizeListAdapter(private val callbacks: AdapterCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the user does in the list. */
    interface AdapterCallbacks {
        fun onToggleChanged(selected: Boolean)
        fun onRestrictionToggled(selected: Boolean, restriction: Restriction)
        fun onRestrictionMoreInfo(customizeView: BlockCustomizeContentViewBase, restriction: Restriction)
        fun onDisplayChanged(showSurvey: Boolean, surveyId: String)
        fun onRetryLoad()
    }

    /**
     * Null until set; a null header or footer leaves that row unbound.
     */
    private var header: CategoryRestrictions? = null
    private var footer: CategoryRestrictions? = null
    private var data: List<BlockCustomizeData> = emptyList()

    fun setHeaderData(categoryRestrictions: CategoryRestrictions) {
        header = categoryRestrictions
    }

    fun setFooterData(categoryRestrictions: CategoryRestrictions) {
        footer = categoryRestrictions
    }

    fun setData(list: List<BlockCustomizeData>, notify: Boolean) {
        data = list
        // Header or footer data set before this call are drawn on this redraw.
        if (notify) notifyDataSetChanged()
    }

    /**
     * Header and footer always take two positions, so an empty data list still shows both.
     */
    override fun getItemCount(): Int = data.size + 2

    /**
     * Position 0 is the header and the last position is the footer; each position p in between
     * shows data[p - 1].
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        position == itemCount - 1 -> TYPE_FOOTER
        data[position - 1] is BlockCustomizeData.Summary -> TYPE_SUMMARY
        else -> TYPE_CONTENT
    }

    override fun getItemId(position: Int): Long = when (val type = getItemViewType(position)) {
        // A content row's id comes from its restriction id, or from its position as text when the
        // id is null. Shifting it left two bits makes it a multiple of four, while other rows use
        // their type number. Example: position 5 with no id gives "5".hashCode() = 53, and 53 shl
        // 2 = 212.
        TYPE_CONTENT -> ((data[position - 1] as BlockCustomizeData.Content).restriction.id ?: "$position").hashCode().toLong() shl 2
        else -> type.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            TYPE_HEADER -> inflater.inflate(R.layout.item_cf_block_customize_header, parent, false)
            TYPE_FOOTER -> inflater.inflate(R.layout.item_cf_block_customize_footer, parent, false)
            TYPE_SUMMARY -> inflater.inflate(R.layout.item_cf_block_customize_summary, parent, false)
            else -> BlockCustomizeContentViewBase(parent.context).apply {
                // Content rows are built in code, so they get full width and their own height
                // here.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        // A bare holder is enough because onBindViewHolder finds the views on itemView at every
        // bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (getItemViewType(position)) {
            TYPE_HEADER -> header?.let { categoryRestrictions ->
                view.findViewById<TextView>(R.id.customize_header_title).text = categoryRestrictions.category.displayName
                view.findViewById<Switch>(R.id.customize_header_toggle).apply {
                    setOnCheckedChangeListener(null)
                    // A category with no restrictions shows the switch off, since the switch needs
                    // at least one restriction and all of them on.
                    isChecked = categoryRestrictions.restrictions.isNotEmpty() && categoryRestrictions.restrictions.all { it.enabled }
                    setOnCheckedChangeListener { _, checked -> callbacks.onToggleChanged(checked) }
                }
            }
            TYPE_FOOTER -> footer?.let { categoryRestrictions ->
                view.findViewById<View>(R.id.customize_footer_more_info).setOnClickListener { callbacks.onRetryLoad() }
                view.findViewById<View>(R.id.customize_footer_survey).setOnClickListener {
                    // showSurvey is false when the display restriction is missing or off; the
                    // category name goes in as the survey id.
                    callbacks.onDisplayChanged(categoryRestrictions.displayCategoryRestriction?.enabled == true, categoryRestrictions.category.name)
                }
            }
            TYPE_SUMMARY -> {
                val summary = data[position - 1] as BlockCustomizeData.Summary
                val count = summary.categoryRestrictions.enabledDisplayRestrictionsCount
                view.findViewById<TextView>(R.id.customize_summary).text =
                        view.resources.getQuantityString(R.plurals.cf_customize_blocked_count, count, count)
            }
            else -> {
                val content = data[position - 1] as BlockCustomizeData.Content
                val row = view as BlockCustomizeContentViewBase
                row.title.text = content.restriction.name
                row.details.text = content.restriction.description
                // Details show only on rows whose more info is open. Opening them is left to the
                // onRestrictionMoreInfo callback, which receives the row view itself.
                row.details.visibility = if (content.moreInfoOpened) View.VISIBLE else View.GONE
                // Cleared before isChecked is set, so rebinding a recycled row does not report its
                // previous restriction as toggled.
                row.toggle.setOnCheckedChangeListener(null)
                row.toggle.isChecked = content.enabled
                row.toggle.setOnCheckedChangeListener { _, checked -> callbacks.onRestrictionToggled(checked, content.restriction) }
                row.moreInfo.setOnClickListener { callbacks.onRestrictionMoreInfo(row, content.restriction) }
            }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_SUMMARY = 1
        const val TYPE_CONTENT = 2
        const val TYPE_FOOTER = 3
    }
}
