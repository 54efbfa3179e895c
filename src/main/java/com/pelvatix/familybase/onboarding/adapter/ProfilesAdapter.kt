package com.pelvatix.familybase.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R

/** Receives the family-profile list's events. */
interface FamilyProfilesListener

/** The family's profiles while onboarding creates them: name and role per row; a tap goes to [onItemClickListener]. */
class ProfilesAdapter(
    private val profiles: List<ProfilesInfo>,
    private val listener: FamilyProfilesListener
) : RecyclerView.Adapter<LegacyProfileAdapter.ProfileViewHolder>() {

    var onItemClickListener: ((ProfilesInfo, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LegacyProfileAdapter.ProfileViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_legacy_profile, parent, false)
    )

    override fun onBindViewHolder(holder: LegacyProfileAdapter.ProfileViewHolder, position: Int) {
        val profile = profiles[position]
        holder.name.text = profile.profileName
        holder.role.text = profile.profileRole
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(profile, holder.adapterPosition) }
    }

    override fun getItemCount() = profiles.size
}
