/*
 * A row of a blocked or trusted list, bound to one UsageControlsContact. The first line shows
 * nameOrNumber. The number line appears only when the contact has a separate name. The click
 * listener is set again on every bind, so a tap passes the contact the row currently shows to
 * AdapterCallbacks.
 */
package com.fenlazo.cni.verizon.contacts.presentation.list.viewholder

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.ring.commons.cni.models.UsageControlsContact
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * A contact row of a blocked or trusted list; a tap hands the contact to the callbacks.
 */
class ContactsContentViewHolder(view: View, private val callbacks: AdapterCallbacks)
    : BaseViewHolder<UsageControlsContact>(view) {

    interface AdapterCallbacks {
        fun onContactClicked(contact: UsageControlsContact)
    }

    private val name: TextView = view.findViewById(R.id.name)
    private val number: TextView = view.findViewById(R.id.number)

    override fun bindData(item: UsageControlsContact, payloads: List<Any>) {
        name.text = item.nameOrNumber
        number.text = item.mdn
        // Hidden when the name is null, blank or equal to the mdn. A contact named "Grandma" shows
        // both lines; one whose name equals its number shows only one.
        number.visibility = if (item.name.isNullOrBlank() || item.name == item.mdn) View.GONE else View.VISIBLE
        // Set in bindData rather than at construction because it captures the bound item, so a
        // recycled row never reports its earlier contact.
        itemView.setOnClickListener { callbacks.onContactClicked(item) }
    }

    class Builder(private val callbacks: AdapterCallbacks)
        : BaseViewHolderBuilder<UsageControlsContact>(R.layout.list_item_contacts_list_contact) {
        override fun build(view: View) = ContactsContentViewHolder(view, callbacks)
    }
}
