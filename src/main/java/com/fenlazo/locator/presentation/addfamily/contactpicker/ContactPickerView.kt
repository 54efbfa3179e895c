/*
 * Controller that keeps its state in its bundle: the secondary constructor packs the source and
 * the user id into it, and this class reads back only the user id. createView wires the list and
 * the enter-number button. The presenter then fills the list through showContacts, which swaps in
 * a new adapter on each call, and row clicks go back to the presenter.
 */
package com.fenlazo.locator.presentation.addfamily.contactpicker

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactServiceImpl
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.addfamily.contactpicker.addphonenumber.ManualAddPhoneNumberView
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.common.locator.util.BundleBuilder

/**
 * Picks the number of the member being added from the address book; "enter the number" opens the
 * manual entry. The number goes back to the calling activity under
 * [ManualAddPhoneNumberView.EXTRA_PAIRING_PHONE_NUMBER].
 */
class ContactPickerView(bundle: Bundle?) :
    BaseToolbarController<ContactPickerContract.View, ContactPickerContract.Presenter>(bundle),
    ContactPickerContract.View {

    constructor(source: String?, userId: String?) : this(
        BundleBuilder().putString(SOURCE, source).putString(USER_ID, userId).build()
    )

    /**
     * Null when the controller is built without a bundle; the presenter then gets null and manual
     * entry gets an empty id.
     */
    private val userId: String? = bundle?.getString(USER_ID)

    override fun createPresenterInstance(): ContactPickerContract.Presenter =
        ContactPickerPresenter(userId, PhoneContactServiceImpl(SdkProvisions.get().getContext()))

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_contact_picker, container, false)
        view.findViewById<View>(R.id.enter_number_button).setOnClickListener { presenter.onEnterNumberClicked() }
        // The layout manager is set once here; showContacts only replaces the adapter.
        view.findViewById<RecyclerView>(R.id.contact_list).layoutManager = LinearLayoutManager(view.context)
        return view
    }

    override fun showContacts(contacts: List<SelectableContact>) {
        // Does nothing while the controller has no view.
        view?.findViewById<RecyclerView>(R.id.contact_list)?.adapter = Adapter(contacts)
    }

    override fun showManualEntry(userId: String?) {
        // A null id becomes an empty string for the manual-entry screen.
        pushController(ManualAddPhoneNumberView(userId ?: ""))
    }

    override fun returnPhoneNumber(number: String) {
        // Without an attached activity the number is dropped. Otherwise the activity gets
        // RESULT_OK with the number and finishes.
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().putExtra(ManualAddPhoneNumberView.EXTRA_PAIRING_PHONE_NUMBER, number))
            it.finish()
        }
    }

    private inner class Adapter(val contacts: List<SelectableContact>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = contacts.size

        /**
         * Type 0 is a header row and 1 a number row; both inflate the same two-line platform
         * layout.
         */
        override fun getItemViewType(position: Int) = if (contacts[position] is HeaderContact) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val title = holder.itemView.findViewById<TextView>(android.R.id.text1)
            val subtitle = holder.itemView.findViewById<TextView>(android.R.id.text2)
            when (val contact = contacts[position]) {
                is HeaderContact -> {
                    title.text = contact.title
                    // Rows are recycled, so each bind resets the typeface, the subtitle visibility
                    // and the click listener a previous entry may have set.
                    title.setTypeface(null, Typeface.BOLD)
                    subtitle.visibility = View.GONE
                    holder.itemView.setOnClickListener(null)
                }
                is PhoneNumberContact -> {
                    title.text = contact.name
                    title.setTypeface(null, Typeface.NORMAL)
                    subtitle.text = contact.number
                    subtitle.visibility = View.VISIBLE
                    holder.itemView.setOnClickListener { presenter.onContactClicked(contact) }
                }
            }
        }
    }

    companion object {
        private const val SOURCE = "stallone.SOURCE"
        private const val USER_ID = "stallone.USER_ID"
    }
}
