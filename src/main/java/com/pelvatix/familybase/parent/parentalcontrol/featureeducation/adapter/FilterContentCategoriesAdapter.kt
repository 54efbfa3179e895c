/*
 * Shows the categories offered in feature education, each with its name and the count of enabled,
 * that is blocked, subcategories. The rows are display only: no click handling is set, and
 * updateCateList replaces the whole list.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories

/**
 * The age-based categories that feature education offers to apply, with their blocked counts.
 */
class FilterContentCategoriesAdapter(private var categories: List<Categories>) :
    RecyclerView.Adapter<FilterContentCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Replaces the list and redraws every row.
     */
    fun updateCateList(list: List<Categories>) {
        categories = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_filter_content_category, parent, false)
    )

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.name
        // A category with no subcategory list counts 0 blocked; otherwise each enabled subcategory
        // adds one.
        holder.blocked.text = holder.itemView.context.getString(
            R.string.pc_n_blocked, category.subCategories?.count { it.enabled } ?: 0
        )
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
        val blocked: TextView = view.findViewById(R.id.category_blocked)
    }
}
