/*
 * Holds one mixed list: a ContactDetailViewModel head followed by PhoneActivityItem day rows. The
 * view type depends only on each item's class. Head holders come from the builder set with
 * addViewHolderBuilder. Day rows inflate contact_detail_day_row and write the formatted text
 * straight into its root TextView. The notify flags let a caller add the head and then the days,
 * and redraw only once.
 */
package com.fenlazo.cni.verizon.contacts.presentation.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.contacts.presentation.detail.data.PhoneActivityItem
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.util.android.FormatUtil

/**
 * The contact detail's list: the contact's head (through the builder given for it), then a row per
 * day of calls and texts.
 */
class ContactDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any>()
    /**
     * Must be set before the first head row is created, or onCreateViewHolder throws.
     */
    private var headBuilder: BaseViewHolderBuilder<ContactDetailViewModel>? = null

    fun addViewHolderBuilder(builder: BaseViewHolderBuilder<ContactDetailViewModel>) {
        headBuilder = builder
    }

    /** Shows [item] as the head, in place of an earlier one. */
    fun addItem(item: ContactDetailViewModel, notify: Boolean) {
        // Removes the day rows as well as any old head, so a new head always starts an empty list.
        // Day rows must therefore be added after it: addItem(head, false) followed by
        // addItems(days, true) gives [head, day0, day1, …] with one redraw.
        items.removeAll { it is ContactDetailViewModel || it is PhoneActivityItem }
        items.add(item)
        if (notify) notifyDataSetChanged()
    }

    fun addItems(newItems: List<PhoneActivityItem>, notify: Boolean) {
        // Appends after whatever is already there. Calling it twice without addItem in between
        // shows the days twice.
        items.addAll(newItems)
        if (notify) notifyDataSetChanged()
    }

    /**
     * Anything that is not a head counts as a day row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is ContactDetailViewModel) HEAD else DAY

    /**
     * The !! throws a NullPointerException if addViewHolderBuilder was never called before a head
     * needs a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == HEAD) headBuilder!!.create(parent)
            else object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.contact_detail_day_row, parent, false)) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is PhoneActivityItem) {
            val context = holder.itemView.context
            (holder.itemView as TextView).text = context.getString(R.string.contact_detail_day,
                    FormatUtil.formatDayLabel(context, item.dayOffset, true), item.calls, item.texts)
        } else {
            (holder as com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder<ContactDetailViewModel>)
                    .bindData(item as ContactDetailViewModel, emptyList())
        }
    }

    override fun getItemCount(): Int = items.size

    private companion object {
        /**
         * Only need to differ from each other, since they serve only as the two view types.
         */
        const val HEAD = 0
        const val DAY = 1
    }
}
