package com.pelvatix.familybase.locations.familyMap.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel
import com.pelvatix.familybase.parent.R

/** The family map's member list: each member's nickname and whether its location is known; a tap picks the member. */
class FamilyMemberAdapter(
    var members: List<MemberInfo>,
    private val listener: OnMemberClickListener,
    private val sharedViewModel: SharedViewModel
) : RecyclerView.Adapter<FamilyMemberAdapter.Holder>() {

    interface OnMemberClickListener {
        fun onMemberClick(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvMemberName)
        val status: TextView = view.findViewById(R.id.tvMemberStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.family_member_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        holder.name.text = member.nickName
        holder.status.text = member.eventStatus
        holder.itemView.setOnClickListener { listener.onMemberClick(holder.adapterPosition) }
    }

    override fun getItemCount() = members.size

    /** Shows [list] as the members. */
    fun updateList(list: List<MemberInfo>) {
        members = list
        refresh(true, false)
    }

    /** Draws the list again; with [all] every row, otherwise only the rows' contents. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(all: Boolean, animate: Boolean) {
        if (all) notifyDataSetChanged() else notifyItemRangeChanged(0, members.size)
    }
}
