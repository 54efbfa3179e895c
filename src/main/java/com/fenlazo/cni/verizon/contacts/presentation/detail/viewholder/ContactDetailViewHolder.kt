/*
 * The head row of the contact detail: it shows the contact's name, formatted number and trust
 * state, and sends four button taps to AdapterCallbacks. The views are looked up once and the
 * listeners are set once when the holder is built, so bindData only fills in text. Builder passes
 * the same callbacks to every holder it creates from contact_detail_item_header.
 */
package com.fenlazo.cni.verizon.contacts.presentation.detail.viewholder

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailViewModel
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

/**
 * The head of the contact detail: name, number and trust state, with the actions on the contact.
 */
class ContactDetailViewHolder(view: View, private val callbacks: AdapterCallbacks) : BaseViewHolder<ContactDetailViewModel>(view) {
    private val name: TextView = view.findViewById(R.id.name)
    private val number: TextView = view.findViewById(R.id.number)
    private val trustState: TextView = view.findViewById(R.id.contact_trust_state)

    /** What the head's actions ask of the presenter. */
    interface AdapterCallbacks {
        // None of the callbacks receives the contact; the receiver must already know which contact
        // is shown.
        fun onCallClicked()
        fun onTrustStateClicked()
        fun onContactSyncClicked()
        fun onMoreInfoClicked()
    }

    /**
     * Set once at construction and independent of the bound item, so rebinding never needs to
     * reset them.
     */
    init {
        view.findViewById<View>(R.id.contact_call).setOnClickListener { callbacks.onCallClicked() }
        trustState.setOnClickListener { callbacks.onTrustStateClicked() }
        view.findViewById<View>(R.id.contact_sync).setOnClickListener { callbacks.onContactSyncClicked() }
        view.findViewById<View>(R.id.contact_more_info).setOnClickListener { callbacks.onMoreInfoClicked() }
    }

    override fun bindData(item: ContactDetailViewModel, payloads: List<Any>) {
        val contact = item.contact
        name.text = contact.displayName
        // Only contact.phoneNumber is shown, even if the contact has more numbers.
        number.text = FinderPhoneNumberUtil.getFormattedPhoneNumber(contact.phoneNumber)
        // A null trust state, or one with isWatchlist false, shows the "none" text. Only a
        // non-null state with isWatchlist true shows the watchlist text.
        trustState.setText(if (contact.trustState?.isWatchlist == true) R.string.contact_detail_trust_state_watchlist
                else R.string.contact_detail_trust_state_none)
    }

    class Builder(private val callbacks: AdapterCallbacks) : BaseViewHolderBuilder<ContactDetailViewModel>(R.layout.contact_detail_item_header) {
        /**
         * Each holder gets the builder's callbacks.
         */
        override fun createViewHolder(view: View): BaseViewHolder<ContactDetailViewModel> = ContactDetailViewHolder(view, callbacks)
    }
}
