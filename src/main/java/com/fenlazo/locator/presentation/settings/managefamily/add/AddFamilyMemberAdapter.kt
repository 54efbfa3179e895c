/*
 * Keeps each row's checkbox and name field in step with the listener. Listeners are set once per
 * holder in onCreateViewHolder and read the row's position when an event fires, since holders are
 * reused. onBindViewHolder writes the row's state with the binding flag raised so those writes
 * don't reach the listener. Selection lives in a set of mdns rather than in the views, so it
 * survives recycling and updateMembers.
 */
package com.fenlazo.locator.presentation.settings.managefamily.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.android_location.afterTextChanged
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil

/**
 * One row per line that can be added: ticking it selects the line, and a name typed for it (one
 * the family doesn't have yet) goes with it.
 */
class AddFamilyMemberAdapter(
    private var members: List<PotentialFamilyMember>,
    private val currentMemberNames: List<String>,
    private val listener: Listener
) : RecyclerView.Adapter<AddFamilyMemberAdapter.Holder>() {

    /**
     * Keyed by mdn, so a row checked twice stays one entry and a member list with the same mdn
     * keeps its tick after updateMembers.
     */
    private val selectedMdns = mutableSetOf<String>()
    /**
     * True only inside onBindViewHolder, so the setChecked and setText calls there don't fire
     * selection or addMember callbacks.
     */
    private var binding = false

    interface Listener {
        fun addMember(mdn: String, name: String)
        fun onMemberSelected(mdn: String)
        fun onMemberDeselected(mdn: String)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val line: CheckBox = view.findViewById(R.id.add_family_member_line)
        val name: EditText = view.findViewById(R.id.add_family_member_name)
    }

    fun updateMembers(newMembers: List<PotentialFamilyMember>) {
        members = newMembers
        notifyDataSetChanged()
    }

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_add_family_member, parent, false))
        holder.line.setOnCheckedChangeListener { _, checked ->
            if (binding) return@setOnCheckedChangeListener
            val mdn = members[holder.adapterPosition].vzwMember.mdn
            holder.name.isEnabled = checked
            if (checked) {
                selectedMdns.add(mdn)
                listener.onMemberSelected(mdn)
                // A name already typed goes with the tick only if something is left after
                // trimming: "  Sam " is sent as "Sam", and "   " sends nothing.
                holder.name.text.toString().trim().takeIf { it.isNotEmpty() }?.let { listener.addMember(mdn, it) }
            } else {
                selectedMdns.remove(mdn)
                listener.onMemberDeselected(mdn)
            }
        }
        holder.name.afterTextChanged { text ->
            val name = text.trim()
            // Case-insensitive, so "sam" is refused when the family has "Sam"; the error is shown
            // but the tick stays.
            val taken = currentMemberNames.any { it.equals(name, ignoreCase = true) }
            holder.name.error = if (taken) holder.name.context.getString(R.string.error_name_already_exists) else null
            // The name is sent only while the row is ticked and the name is free; during binding
            // the error still updates but nothing is sent.
            if (!binding && holder.line.isChecked && !taken) listener.addMember(members[holder.adapterPosition].vzwMember.mdn, name)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        binding = true
        // The tick comes from selectedMdns, not from the member, so a recycled holder can't carry
        // another row's tick.
        holder.line.isChecked = member.vzwMember.mdn in selectedMdns
        holder.line.text = FinderPhoneNumberUtil.formatPhoneNumber(member.vzwMember.mdn)
        holder.name.setText(member.name ?: "")
        binding = false
        // Runs after binding is cleared, because the listener's own enable step was skipped during
        // the setChecked above.
        holder.name.isEnabled = holder.line.isChecked
    }
}
