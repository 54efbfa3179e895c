/*
 * Fills the top-categories card of a pager page for one profile. It finds that profile's category
 * usage in the insights, sorts it with CategoryTimeComparator and applies
 * moveOthersCategoryToLast. It then keeps up to three entries with positive time and feeds them to
 * both the linear graph and a legend row. If the profile, its categories, or any positive-time
 * entry is missing, the card shows its no-data layout instead.
 */
package com.pelvatix.familybase.dashboard.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.familybase.core.extensions.capitalizeWords
import com.pelvatix.familybase.dashboard.model.CompanionInsights
import com.pelvatix.familybase.dashboard.model.ProfilesInfo
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.screentime.model.moveOthersCategoryToLast
import java.util.Random
import unnamed.GraphItem
import unnamed.PagerViewHolder
import androidx.core.content.ContextCompat
import unnamed.ViewUtils

internal fun updateTopCategories(viewHolder: PagerViewHolder, companionInsights: CompanionInsights, profile: ProfilesInfo) {
    viewHolder.binding.layoutTopCategories.container.visibility = View.VISIBLE

    // Both ids are trimmed and compared as strings, so " 42 " matches 42. Only the first matching
    // profile is used.
    val categoriesInDesiredProfile = companionInsights.insight?.profiles?.firstOrNull {
        it.profileId?.trim() == profile.profileId.toString().trim()
    }

    if (categoriesInDesiredProfile != null && !categoriesInDesiredProfile.categories.isNullOrEmpty()) {
        val legendList = mutableListOf<GraphItem>()
        val circularColors = viewHolder.context?.resources?.getStringArray(R.array.categories_piechart_colors)
        val sortedList = categoriesInDesiredProfile.categories?.sortedWith(CategoryTimeComparator())
        val updatedList = sortedList?.let { it.moveOthersCategoryToLast() }
        // The palette colour is chosen by position in the sorted list, not in legendList. If the
        // second category has zero time, the kept items take colours 0 and 2. Once three items are
        // kept, the remaining categories are still visited but ignored.
        updatedList?.forEachIndexed { index, category ->
            if (legendList.size < 3) {
                // A random six-digit hex colour, for example "#0000ff" from 255, is built on every
                // pass. It is used only when the palette array could not be read, such as when the
                // context is null.
                val color = "#%06x".format(Random().nextInt(0xffffff + 1))
                // A null time counts as zero, so such a category reaches neither the graph nor the
                // legend.
                if ((category.totalTimeUsed ?: 0) > 0) {
                    legendList.add(
                            GraphItem(
                                    category.name?.capitalizeWords(),
                                    circularColors?.get(index) ?: color,
                                    category.totalTimeUsed ?: 0
                            )
                    )
                }
            }
        }

        // If every category had zero or null time, the no-data layout is shown instead.
        if (legendList.isNotEmpty()) {
            viewHolder.binding.layoutTopCategories.layoutNoData.root.visibility = View.GONE
            viewHolder.binding.layoutTopCategories.clTopCategories.visibility = View.VISIBLE
            viewHolder.binding.layoutTopCategories.linearGraphView.visibility = View.VISIBLE
            val linearGraphView = viewHolder.binding.layoutTopCategories.linearGraphView
            // The total covers only the kept items. For example, 30, 20 and 10 give 60, so the
            // graph's proportions are relative to these items, not to all usage.
            val total = legendList.sumOf { it.value }.toFloat()
            // Hand the graph its items and their total, then redraw
            if (legendList.isNotEmpty()) {
                linearGraphView.items = legendList
                linearGraphView.total = total
                linearGraphView.hasData = true
                linearGraphView.requestLayout()
            }
            // Clearing first keeps repeated calls on the same holder from stacking legend entries.
            viewHolder.binding.layoutTopCategories.llLegend.removeAllViews()
            legendList.forEach { legend ->
                val textView = TextView(viewHolder.binding.layoutTopCategories.llLegend.context)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // These margins, the bounds and the padding below are raw pixels, not dp.
                // textSize, by contrast, is in sp.
                params.marginStart = 10
                params.marginEnd = 10
                params.topMargin = 12
                params.bottomMargin = 12
                params.weight = 1F
                textView.layoutParams = params
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.text = legend.label.toString()
                val drawable = ContextCompat.getDrawable(
                        viewHolder.binding.layoutTopCategories.llLegend.context,
                        com.pelvatix.familybase.vpn.R.drawable.ic_legend_square
                )
                // SRC_IN keeps the square's shape but paints it in the legend colour. parseColor
                // throws on text it cannot read, so palette entries must be colour strings.
                drawable?.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(legend.color),
                        PorterDuff.Mode.SRC_IN
                )
                drawable?.setBounds(0, 0, 30, 30)
                // setCompoundDrawables uses the drawable's existing bounds, which is why setBounds
                // has to come first.
                textView.setCompoundDrawables(drawable, null, null, null)
                textView.compoundDrawablePadding = 10
                textView.setTextColor(Color.BLACK)
                textView.setSingleLine()
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.textSize = 11f
                viewHolder.binding.layoutTopCategories.llLegend.addView(textView)
            }
        } else {
            viewHolder.binding.layoutTopCategories.clTopCategories.visibility = View.GONE
            viewHolder.binding.layoutTopCategories.layoutNoData.tvTitle.text =
                    viewHolder.context?.resources?.getString(R.string.todays_top_categories)
            viewHolder.binding.layoutTopCategories.layoutNoData.tvMessage.text = viewHolder.context?.resources?.getString(R.string.home_no_trips)
            viewHolder.binding.layoutTopCategories.layoutNoData.root.visibility = View.VISIBLE
        }
    } else {
        // This branch covers a missing profile or an empty category list. It ends with the same
        // texts and visibilities as the zero-time branch above.
        if (viewHolder.binding.layoutTopCategories.clTopCategories.visibility == View.VISIBLE) {
            ViewUtils.hide(viewHolder.binding.layoutTopCategories.clTopCategories)
        }
        ViewUtils.show(viewHolder.binding.layoutTopCategories.layoutNoData.root)
        viewHolder.binding.layoutTopCategories.layoutNoData.tvTitle.text =
                viewHolder.context?.resources?.getString(R.string.todays_top_categories)
        viewHolder.binding.layoutTopCategories.layoutNoData.tvMessage.text = viewHolder.context?.resources?.getString(R.string.home_no_trips)
        viewHolder.binding.layoutTopCategories.clTopCategories.visibility = View.GONE
        viewHolder.binding.layoutTopCategories.layoutNoData.root.visibility = View.VISIBLE
    }
}
