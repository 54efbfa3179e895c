/*
 * The head row of a blocked or trusted list, bound to HeaderData. The empty text shows only when
 * data has loaded with no contacts. The private-numbers switch shows only on the BLOCKED list, and
 * only once call-block preferences are known. Its checked state comes from blockRestrictedCalls.
 * User toggles are reported through onPrivateNumbersSwitched, while programmatic updates are kept
 * silent.
 */
package com.fenlazo.cni.verizon.contacts.presentation.list.viewholder

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsViewModel
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * The head of a blocked or trusted list: the more-info link, the empty text and, on the blocked
 * list, the private-numbers switch.
 */
class ContactsHeaderViewHolder(view: View, private val callbacks: AdapterCallbacks)
    : BaseViewHolder<ContactsHeaderViewHolder.HeaderData>(view) {

    interface AdapterCallbacks {
        fun onMoreInfoClicked()
        fun onPrivateNumbersSwitched()
    }

    /**
     * A null data means the list has not loaded yet.
     */
    class HeaderData(val type: ContactsType, val userName: String?, val data: ContactsViewModel?)

    private val moreInfo: TextView = view.findViewById(R.id.more_info)
    private val emptyText: TextView = view.findViewById(R.id.empty_text)
    private val privateNumbers: CompoundButton = view.findViewById(R.id.private_numbers_switch)

    override fun bindData(item: HeaderData, payloads: List<Any>) {
        moreInfo.setOnClickListener { callbacks.onMoreInfoClicked() }
        /**
         * A null data keeps the text hidden, while data loaded with zero contacts shows it.
         */
        emptyText.visibility = if (item.data != null && item.data.contacts.isEmpty()) View.VISIBLE else View.GONE
        val preferences = item.data?.callBlockPreferences
        privateNumbers.visibility = if (item.type == ContactsType.BLOCKED && preferences != null) View.VISIBLE else View.GONE
        /**
         * The listener is removed before isChecked is set, so binding does not fire
         * onPrivateNumbersSwitched. Without this, any rebind that changes the state would report a
         * switch the user never made.
         */
        privateNumbers.setOnCheckedChangeListener(null)
        /**
         * Null preferences leave the switch unchecked.
         */
        privateNumbers.isChecked = preferences?.blockRestrictedCalls ?: false
        /**
         * The callback receives neither the button nor the new checked state.
         */
        privateNumbers.setOnCheckedChangeListener { _, _ -> callbacks.onPrivateNumbersSwitched() }
    }

    class Builder(private val callbacks: AdapterCallbacks)
        : BaseViewHolderBuilder<HeaderData>(R.layout.list_item_contacts_list_header) {
        override fun build(view: View) = ContactsHeaderViewHolder(view, callbacks)
    }
}
