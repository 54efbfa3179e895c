/*
 * Shows the child profiles as a row of names and marks the selected one. A tap first moves the
 * selection inside the adapter and redraws, then tells the listener which child was picked along
 * with the current list, so the screen can load that child's data.
 */
package com.pelvatix.familybase.parent.parentalcontrol.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R

/**
 * The row of child profiles above the parental-control screens; a tap selects the child and tells
 * the listener.
 */
class ChildrenAdapter(
    private var profiles: MutableList<ProfilesInfo>,
    private var selected: ProfilesInfo?,
    private val listener: ChildSelectListener?
) : RecyclerView.Adapter<ChildrenAdapter.ChildViewHolder>() {

    /**
     * Gets the tapped child and the adapter's list as it stood at the tap.
     */
    interface ChildSelectListener {
        fun onChildSelected(child: ProfilesInfo, profiles: List<ProfilesInfo>)
    }

    fun updateProfiles(newProfiles: List<ProfilesInfo>) {
        // Copied into a new mutable list, so later changes to the caller's list do not reach the
        // adapter.
        profiles = newProfiles.toMutableList()
        notifyDataSetChanged()
    }

    fun updateSelectedProfile(profile: ProfilesInfo) {
        selected = profile
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChildViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_child_profile, parent, false))

    override fun getItemCount() = profiles.size

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        val child = profiles[position]
        holder.name.text = child.profileName
        // Selection is matched by profileId, so a different object with the same id still shows as
        // selected; a null selection marks no row.
        holder.name.isSelected = child.profileId == selected?.profileId
        holder.itemView.setOnClickListener {
            // The selection is updated before the listener runs, so the highlight moves even if
            // the listener does nothing.
            updateSelectedProfile(child)
            listener?.onChildSelected(child, profiles)
        }
    }

    class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.child_name)
    }
}
