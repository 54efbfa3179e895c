/*
 * Builds the fragment's top-categories pie chart, its legend and the last-updated and total-time
 * texts from one Insight. The selected profile's categories are sorted longest first, and up to
 * five with positive time become PieSlices. Each slice gets a label, a colour, a sweep angle, a
 * clockwise arc and a whole-number share of 100 points. The slices then go to the chart view, and
 * the legend RecyclerView reads them back from it. When the insight has no profiles or the profile
 * yields no categories, the pie layout is hidden and the no-data view is shown.
 */
package com.pelvatix.familybase.pcon

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.familybase.core.extensions.capitalizeWords
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.screentime.model.Insight
import com.pelvatix.familybase.parent.screentime.model.Profile
import com.pelvatix.familybase.parent.screentime.model.moveOthersCategoryToLast
import com.pelvatix.familybase.parent.screentime.utils.ScreenTimeUtils
import com.pelvatix.familybase.parent.screentime.utils.TimeIn

import java.util.Random

import unnamed.ArcRange
import unnamed.LegendAdapter
import unnamed.PieChartData
import unnamed.PieSlice

fun loadInsights(insight: Insight, fragment: TopCategoriesPieFragment) {
    // No profiles shows the no-data view and returns before either branch.
    if (insight.profiles.isEmpty()) {
        fragment.binding.clTopCategoriesPie.visibility = View.GONE
        fragment.showNoData()
        return
    }

    val colorList = mutableListOf<PieSlice>()
    var count = 0

    val res: Array<String>? =
        fragment.context?.resources?.getStringArray(R.array.categories_piechart_colors)

    //parent
    val profile: Profile? = if ("com.pelvatix.familybase.parent".contains("parent"))
        // The profile is matched against the id stored under SELECTED_PROFILE_ID; no match gives
        // null, which leads to the no-data branch below.
        insight.profiles.firstOrNull { it.profileId == fragment.sharedPref.getString("SELECTED_PROFILE_ID") }
    else
        insight.profiles.firstOrNull()
    // Sorting happens before the five-slice cut, so the slices kept are the categories with the
    // most time.
    val categoryList =
        profile?.categories?.sortedWith(TotalTimeDescComparator())?.let {
            it.moveOthersCategoryToLast()
        }

    if (!categoryList.isNullOrEmpty()) {
        fragment.binding.clTopCategoriesPie.visibility = View.VISIBLE
        fragment.binding.layoutNoData.root.visibility = View.GONE

        //Generate PieChart data from categoryList
        for (category in categoryList) {
            //only top five categoryList will be considered
            if (colorList.size < 5) {
                val rnd = Random()
                // This random colour is used only when the colour array could not be read because
                // the context is null.
                var hexColor = String.format("#%06x", rnd.nextInt(0xffffff + 1))

                val convertedTime =
                    ScreenTimeUtils().convertTimeInHourAndMinuteString(category.totalTimeUsed ?: 0)

                val label = if (convertedTime.isNullOrEmpty()) {
                    category.name?.capitalizeWords()
                } else {
                    "${category.name?.capitalizeWords()} (${convertedTime})"
                }
                val value: Float = category.totalTimeUsed?.toFloat() ?: 0F
                // Categories with zero or missing time get no slice and take no slot, so a later
                // category can still fill one of the five.
                if (value.toInt() > 0) {
                    if (res != null) {
                        // count grows for every category, including skipped ones, so the colour
                        // index follows the category's rank in the sorted list, not its slice
                        // position.
                        hexColor = res[count]
                    }
                    colorList.add(PieSlice(value, hexColor, label ?: ""))
                }
            }
            count++
        }
            //Pie chart Generation
            if (colorList.isNotEmpty()) {
                val scalePoint = 100

                //1. Find Total
                val total = colorList.fold(0.0) { acc, pieItem -> acc + pieItem.value }.toFloat()

                //2. Find Precise Angle
                colorList.forEachIndexed { index, pieItem ->
                    val angle = (pieItem.value / total * 360)  // Find Angle by its value related to Total
                    // Example: values 60, 30 and 10 give a total of 100 and sweep angles of 216,
                    // 108 and 36 degrees.
                    colorList[index].sweepAngle = angle

                    // 3. Find Positioning & Offset in Clockwise
                    if (index != 0) {
                        // Each arc starts where the previous slice's arc ended, which was set in
                        // the same loop one step earlier, so the arcs come out as 0–216, 216–324
                        // and 324–360.
                        pieItem.arc = ArcRange(colorList[index - 1].arc?.end!!, colorList[index - 1].arc?.end!! + angle)
                    } else {
                        pieItem.arc = ArcRange(0.0f, angle)
                    }
                }

                //Col.4. Scale Calculation for 100 Points
                var sumPoint = scalePoint

                colorList.forEachIndexed { _, pieItem ->
                    val point = (pieItem.sweepAngle!!.toInt() * scalePoint) / 360
                    pieItem.percentage = point
                    sumPoint -= point
                }

                //Col.4.1 Balance point as per Scale (100 Points)
                var index = 0
                // Leftover points are handed out one at a time from the first slice on, cycling
                // over at most the first four slices. In the three-equal-slices case the first
                // slice goes from 33 to 34, so the total is 100.
                while (sumPoint != 0) {
                    if (colorList.isNotEmpty() && index < colorList.size) {
                        colorList[index].percentage = colorList[index].percentage?.plus(1)
                        sumPoint--
                        index += 1
                        index %= 4
                    }
                }

                val buildPieChartData = PieChartData(colorList, null, 0f, 35f)
                fragment.binding.clTopCategoriesPie.visibility = View.VISIBLE
                fragment.binding.categoriesPiechart.visibility = View.VISIBLE
                fragment.binding.categoriesPiechart.setPieChart(buildPieChartData)

                // Legend list below the chart
                fragment.binding.categoriesPiechart.also {
                    val legendLayout = fragment.binding.clLegendLayout
                    val legendAdapter = LegendAdapter()
                    val legendList = RecyclerView(it.context)
                    legendList.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                    legendList.adapter = legendAdapter
                    // The legend takes its items from the slices the chart holds after
                    // setPieChart, so its order matches the chart's.
                    it.slices?.let { slices ->
                        val items = slices.toMutableList()
                        legendAdapter.items.clear()
                        legendAdapter.items.addAll(items)
                        legendAdapter.notifyDataSetChanged()
                    }
                    legendList.overScrollMode = View.OVER_SCROLL_NEVER
                    // The legend from any earlier load is replaced by a new RecyclerView.
                    legendLayout.removeAllViews()
                    legendLayout.addView(legendList)
                    it.invalidate()
                    it.requestLayout()
                }
                // Last-updated and total time are read from the selected profile.
                profile?.lastUpdatedTime?.let {
                    if (it.isNotEmpty()) {
                        // lastUpdatedTime is turned into relative text, and a blank result clears
                        // the label instead of filling the template.
                        val updateTime =
                            ScreenTimeUtils().getRelativeTimeSpan(
                                profile?.lastUpdatedTime
                                    ?: ""
                            )
                        val updateTimeText =
                            if (updateTime.isNullOrEmpty()) "" else fragment.getString(
                                R.string.text_last_updated,
                                updateTime
                            )

                        fragment.binding.tvLastUpdated.text = updateTimeText
                    }
                }

                profile?.totalTime?.let {
                    if (it > 0) {
                        // The returned pair holds the number text first and the unit second. The
                        // unit label stays blank for any unit other than hours or minutes.
                        val timeDetail = ScreenTimeUtils().getTimeUpto1Decimals(it)
                        fragment.binding.tvTotalTime.text = timeDetail.first
                        fragment.binding.tvTimeUnit.text = when (timeDetail.second) {
                            TimeIn.HOURS -> fragment.getString(R.string.pc_hrs)
                            TimeIn.MINUTES -> fragment.getString(R.string.pc_min)
                            else -> ""
                        }
                    }
                }
            }
    } else {
        fragment.binding.clTopCategoriesPie.visibility = View.GONE
        fragment.showNoData()
    }
}
