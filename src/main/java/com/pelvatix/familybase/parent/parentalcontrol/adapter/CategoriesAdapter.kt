/*
 * Shows the selected child's content-filter categories, each row with its name and the number of
 * enabled subcategories, counted as blocked. updateCategories swaps in a whole new list, and a tap
 * passes the row's position to the optional callback.
 */
package com.pelvatix.familybase.parent.parentalcontrol.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.parentalcontrol.model.Categories

/**
 * The content-filter categories of the selected child, with the number of blocked subcategories;
 * a tap opens the category.
 */
class CategoriesAdapter(
    private var categories: List<Categories> = emptyList(),
    private val onCategoryClicked: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    /**
     * The list is replaced, not merged, and every row is redrawn.
     */
    fun updateCategories(list: List<Categories>) {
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
        // A category with null subcategories shows 0; with three subcategories of which two are
        // enabled it shows 2.
        holder.blocked.text = holder.itemView.context.getString(
            R.string.pc_n_blocked, category.subCategories?.count { it.enabled } ?: 0
        )
        // The position is read at tap time, so it follows moved rows; it is -1 (NO_POSITION) if
        // the row was removed but not yet laid out again.
        holder.itemView.setOnClickListener { onCategoryClicked?.invoke(holder.adapterPosition) }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
        val blocked: TextView = view.findViewById(R.id.category_blocked)
    }
}
