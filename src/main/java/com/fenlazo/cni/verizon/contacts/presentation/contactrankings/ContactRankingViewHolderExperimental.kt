/*
 * Binds one ContactRankingsContract.ViewModel to a row with three text fields, looked up once when
 * the holder is built. Builder ties the holder to the list_item_contact_ranking layout.
 */
package com.fenlazo.cni.verizon.contacts.presentation.contactrankings

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * A row of the experimental rankings list: rank, name and number.
 */
class ContactRankingViewHolderExperimental(view: View) : BaseViewHolder<ContactRankingsContract.ViewModel>(view) {
    /**
     * Looked up once per holder and reused on every bind, so the layout must contain the rank,
     * name and number ids.
     */
    private val rank: TextView = view.findViewById(R.id.rank)
    private val name: TextView = view.findViewById(R.id.name)
    private val number: TextView = view.findViewById(R.id.number)

    override fun bindData(item: ContactRankingsContract.ViewModel, payloads: List<Any>) {
        // The Int rank is turned into text, so rank 3 shows as "3".
        rank.text = item.rank.toString()
        name.text = item.name
        number.text = item.number
    }

    class Builder : BaseViewHolderBuilder<ContactRankingsContract.ViewModel>(R.layout.list_item_contact_ranking) {
        override fun build(view: View) = ContactRankingViewHolderExperimental(view)
    }
}
