/*
 * Lists one category's subcategories, each with a switch where checked means blocked. setNewData
 * replaces the list and tells the listener whether it is empty; toggling a switch updates
 * currentList in place and reports the position and new state, so getTotalBlocked and isAllBlocked
 * always reflect the switches.
 */
package com.pelvatix.familybase.parent.parentalcontrol.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.dashboard.model.CategoryName
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories
import com.pelvatix.familybase.parent.parentalcontrol.model.SubCategories

/**
 * The subcategories of one category, each with a block switch; "enabled" means blocked.
 */
class SubcategoriesAdapter(
    private val category: Categories?,
    private val listener: OnSubcategoryClickedListener
) : RecyclerView.Adapter<SubcategoriesAdapter.SubcategoryViewHolder>() {

    /**
     * The screen gets list-state, toggle and info-button events through these callbacks.
     */
    interface OnSubcategoryClickedListener {
        fun onEmptyListReceived()
        fun onNonEmptyListReceived()
        fun onAppStatusChanged(position: Int, isBlocked: Boolean)
        fun onClickLearnLister(subCategoryID: Int)
    }

    /**
     * Only setNewData and the switch handler replace it; readers get a snapshot that later toggles
     * do not change.
     */
    var currentList: List<SubCategories> = emptyList()
        private set

    /**
     * Null when the adapter has no category; otherwise true only for the "more" category name,
     * ignoring case.
     */
    val isMoreCategory: Boolean?
        get() = category?.name?.equals(CategoryName.more, true)

    fun setNewData(list: List<SubCategories>) {
        currentList = list
        notifyDataSetChanged()
        // Called after notifyDataSetChanged, so the listener sees the new rows already requested.
        if (list.isEmpty()) listener.onEmptyListReceived() else listener.onNonEmptyListReceived()
    }

    fun getTotalBlocked(): Int = currentList.count { it.enabled }

    /**
     * An empty list gives false even though all on an empty list is true.
     */
    fun isAllBlocked(): Boolean = currentList.isNotEmpty() && currentList.all { it.enabled }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubcategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_subcategory, parent, false)
    )

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: SubcategoryViewHolder, position: Int) {
        val item = currentList[position]
        holder.name.text = item.name
        // Clearing the listener first stops a recycled view from firing the previous row's handler
        // when its checked state is set for this row.
        holder.blockSwitch.setOnCheckedChangeListener(null)
        holder.blockSwitch.isChecked = item.enabled
        holder.blockSwitch.setOnCheckedChangeListener { _, isChecked ->
            val index = holder.adapterPosition
            // The list is copied with one item changed; no redraw is asked for because the switch
            // already shows the new state.
            currentList = currentList.toMutableList().also { it[index] = it[index].copy(enabled = isChecked) }
            listener.onAppStatusChanged(index, isChecked)
        }
        // The item is the one bound here; a null id is sent as 0.
        holder.info.setOnClickListener { listener.onClickLearnLister(item.id ?: 0) }
    }

    class SubcategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.subcategory_name)
        val blockSwitch: SwitchCompat = view.findViewById(R.id.subcategory_switch)
        val info: ImageButton = view.findViewById(R.id.subcategory_info)
    }
}
