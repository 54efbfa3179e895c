/*
 * Shows a list of usage categories, where each row has the category name, a time and app-count
 * summary, and a nested list of its apps that opens and closes on tap. The inner holder builds
 * each row and uses the adapter's Resources, DNS flag and click listener. A tap logs an analytics
 * event, flips the category's expand flag and applies the new visibility. New data arrives only
 * through setSummaryList, which redraws every row.
 */
package com.pelvatix.familybase.parent.categories.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.core.extensions.capitalizeWords
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.analytics.AnalyticsTracker
import com.pelvatix.familybase.parent.databinding.ItemAppUsageBinding
import com.pelvatix.familybase.parent.screentime.model.App
import com.pelvatix.familybase.parent.screentime.model.Category
import com.pelvatix.familybase.parent.screentime.utils.ScreenTimeUtils

class UsageSummaryAdaptor(
        private var summaryList : List<Category>,
        private val onClickAppUsageListener: OnClickAppUsageListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from each row's view in onBindViewHolder before bind runs, because the summary strings
     * in bind come from it.
     */
    private lateinit var resource : Resources
    var isDnsData : Boolean? = null

    interface OnClickAppUsageListener{
        fun onAppUsageClicked(app : App)
    }

    /**
     * If isDnsData is left out, it resets to null, and the rows treat null the same as false.
     */
    fun setSummaryList(list: List<Category>, isDnsData: Boolean? = null){
        summaryList = list
        this.isDnsData = isDnsData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAppUsageBinding.inflate(inflater, parent, false)
        return UsageSummaryViewHolder(binding)
    }

    override fun getItemCount() = summaryList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // The cast holds because onCreateViewHolder only creates UsageSummaryViewHolder.
       resource = (holder as UsageSummaryViewHolder).binding.root.resources
        (holder).bind(summaryList[position], position)
    }

    inner class UsageSummaryViewHolder(val binding: ItemAppUsageBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(category: Category, position: Int) {
            // Applies the stored expand state first, so a recycled row shows this category's state
            // and not the state of the category it showed before.
            onCollapseClicked(binding, category)
            binding.root.setOnClickListener {
                val map = bundleOf("Category" to category.name)
                AnalyticsTracker.trackEvent(map, "web&app_usagedetails")
                // The flag is stored on the Category object, so it survives scrolling and
                // rebinding until the list is replaced.
                category.expand = !category.expand
                onCollapseClicked(binding, category)
            }
            binding.categoryName.text = category.name?.capitalizeWords()
            val categoryTime = ScreenTimeUtils().containsHoursAndMinutes(category.totalTimeUsed ?: 0)
            binding.summaryText.text =
                    when {
                        // Picks a format from the pair's two parts. A pair of (1, 30) uses the
                        // format with both parts, (2, 0) uses the shorter one, and (0, 45) falls
                        // through to the minutes string with the raw total.
                        categoryTime.first > 0 && categoryTime.second > 0 -> resource.getString(R.string.pc_cate_item_summary_total, categoryTime.first.toString(), categoryTime.second.toString(), category.totalApps)
                        categoryTime.first > 0 -> resource.getString(R.string.pc_cate_item_summary, categoryTime.first.toString(), category.totalApps)
                        else -> resource.getString(R.string.pc_cate_item_summary_in_min, category.totalTimeUsed, category.totalApps)
                    }

            summaryList[position].apps?.forEach {
                // An app is marked blockable only when its subCategoryId converts to a positive
                // Int, so 0 or less is not blockable.
                it.canBeBlocked = it.subCategoryId.toInt() > 0
            }
            // For DNS data, apps in the "other" category are flagged differently
            binding.appUsageList.adapter = PopularAppsAdapter(summaryList[position].apps
                    ?: emptyList(), summaryList.first().totalTimeUsed.toString(),
                    onClickAppUsageListener, if(isDnsData == true){
                        // The last flag is false only for DNS data in a category whose name
                        // contains "other" in any case, such as "Other Apps". Every other row
                        // passes true.
                        category.name?.contains("other", true) != true
                    }else{
                        true
                    })
        }
    }

    /**
     * Shows or hides the app list, and flips the arrow vertically with scaleY -1 while the list is
     * open.
     */
    fun onCollapseClicked(binding: ItemAppUsageBinding, category: Category) {
        binding.appUsageList.visibility =
                if (category.expand) View.VISIBLE else View.GONE
        if (category.expand) {
            binding.expandArrow.scaleY = -1f
        } else {
            binding.expandArrow.scaleY = 1f
        }
    }
}
