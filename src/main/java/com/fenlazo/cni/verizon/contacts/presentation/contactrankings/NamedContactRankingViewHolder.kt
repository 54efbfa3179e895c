/*
 * Binds one contact ranking to a list row, writing its rank, name and number into three text views
 * that are looked up once when the holder is created.
 */
package com.fenlazo.cni.verizon.contacts.presentation.contactrankings

import android.view.View
import android.widget.TextView

import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.contacts.presentation.contactrankings.ContactRankingsContract.ViewModel
import com.fenlazo.ring.commons.ui.BaseRecycler

class NamedContactRankingViewHolder(view: View) : BaseRecycler.Holder<ViewModel>(view) {
    val rank: TextView = view.findViewById(R.id.rank)
    val name: TextView = view.findViewById(R.id.name)
    val number: TextView = view.findViewById(R.id.number)

    override fun bind(data: ViewModel) {
        // The rank goes through toString before display, while name and number are assigned as
        // they are.
        rank.text = data.rank.toString()
        name.text = data.name
        number.text = data.number
    }
}
