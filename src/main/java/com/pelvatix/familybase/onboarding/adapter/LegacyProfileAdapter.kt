package com.pelvatix.familybase.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R

/** Receives the profile list's events. */
interface ProfileAdapterListener

/** The family's profiles in the legacy review: name and role per row; a tap goes to [onItemClick]. */
class LegacyProfileAdapter(
    private val profiles: List<ProfilesInfo>,
    private val listener: ProfileAdapterListener
) : RecyclerView.Adapter<LegacyProfileAdapter.ProfileViewHolder>() {

    var onItemClick: ((ProfilesInfo, Int) -> Unit)? = null

    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_profile_name)
        val role: TextView = view.findViewById(R.id.tv_profile_role)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProfileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_legacy_profile, parent, false))

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile = profiles[position]
        holder.name.text = profile.profileName
        holder.role.text = profile.profileRole
        holder.itemView.setOnClickListener { onItemClick?.invoke(profile, holder.adapterPosition) }
    }

    override fun getItemCount() = profiles.size
}
