/*
 * Binds each member's nickname into a plain text row. The inflated layout's root must be a
 * TextView, or the cast in onCreateViewHolder fails.
 */
package com.pelvatix.familybase.locations.liveLocation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.parent.R

/** The cards of the members sharing their live location, one a member, by nickname. */
class LiveMemberAdapter : RecyclerView.Adapter<LiveMemberAdapter.Holder>() {

    /**
     * Assigning members does not notify the adapter. Callers must call a notify method afterwards,
     * or the rows stay stale.
     */
    var members: List<MemberInfo> = emptyList()

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.live_location_member_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = members[position].nickName
    }

    override fun getItemCount() = members.size
}
