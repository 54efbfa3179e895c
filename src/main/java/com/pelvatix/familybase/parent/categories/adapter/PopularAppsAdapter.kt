/*
 * Adapts a list of App entries to rows showing the app name, formatted usage time, a usage
 * progress bar and an icon. Each row starts with a fallback drawable, chosen by showAppIcon. When
 * the app has a positive subcategory id, the icon is loaded from the icon endpoint using the
 * stored id token. The progress bar's maximum comes from totalTime, parsed as an integer. Taps
 * forward the row's App to the optional click listener, and updateAppsList swaps the data and
 * redraws every row.
 */
package com.pelvatix.familybase.parent.categories.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.screentime.model.App
import com.pelvatix.familybase.parent.screentime.utils.ScreenTimeUtils
import com.pelvatix.familybase.parent.databinding.ScreentimeIconItemBinding
import com.pelvatix.familybase.parent.screentime.utils.IconLoader

/**
 * totalTime is kept as a string and parsed to an int for each row's progress maximum.
 */
open class PopularAppsAdapter(
    private var appResponseList: List<App>,
    private var totalTime: String?,
    private val clickListener: UsageSummaryAdaptor.OnClickAppUsageListener?,
    private val showAppIcon: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the Resources of the most recently bound row.
     */
    private var resource: Resources? = null

    override fun getItemCount(): Int{
        return appResponseList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder.
        val itemHolder = holder as ItemHolder
        this.resource = itemHolder.binding.root.resources
        itemHolder.bind(
            appResponseList[position],
            position,
            totalTime,
            showAppIcon
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ScreentimeIconItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.screentime_icon_item,
            parent,
            false
        )
        return ItemHolder(binding, clickListener)
    }

    /**
     * Without a diff, notifyDataSetChanged rebinds all visible rows.
     */
    fun updateAppsList(newList: List<App>) {
        appResponseList = newList
        notifyDataSetChanged()
    }

    class ItemHolder(
        val binding: ScreentimeIconItemBinding,
        val clickListener: UsageSummaryAdaptor.OnClickAppUsageListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Passes the row's App to the listener and does nothing when the listener is null.
             */
            private fun handleClick(holder: ItemHolder, app: App, view: View) {
                holder.clickListener?.onAppUsageClicked(app)
            }
        }

        /**
         * ic_mobile when showAppIcon is true, ic_www otherwise; bind turns a null flag into false.
         */
        private fun getFallbackImage(showAppIcon: Boolean): Int {
            var fallbackImage = R.drawable.ic_www
            if (showAppIcon) {
                fallbackImage = R.drawable.ic_mobile
            }
            return fallbackImage
        }

        /**
         * A null totalTime becomes "0", giving a maximum of 0. "3600" with totalTimeUsed 900 fills
         * a quarter of the bar, and a non-numeric string makes toInt throw NumberFormatException.
         */
        private fun updateAppUsagePercentage(app: App, totalTime: String? = "0") {
            val pbImageSlideProgress: LinearProgressIndicator? = binding.usageProgress
            pbImageSlideProgress?.let {
                pbImageSlideProgress.max = (totalTime ?: "0").toInt()
                pbImageSlideProgress.progress = app.totalTimeUsed
            }
        }


        fun bind(
            app: App,
            position: Int,
            totalTime: String?,
            showAppIcon: Boolean?
        ) {

            // Formats totalTimeUsed into text using " hrs" and " min" as the unit suffixes.
            val usageTimewithMinandHours = ScreenTimeUtils()
                .convertTimeInHourAndMinuteString(app.totalTimeUsed, " hrs", " min")
            val fallbackImage =
                getFallbackImage(
                    (showAppIcon == true)
                )

            val appIcon: AppCompatImageView = binding.appIcon
            // Set on every bind so a recycled row never keeps the previous app's icon when no icon
            // is loaded.
            appIcon.setImageResource(fallbackImage)
            // With no formatted usage time, the name is set when it is non-empty (cleared
            // otherwise) and the percent text is cleared.
            if (usageTimewithMinandHours.isNullOrEmpty()) {
                binding.appName.text = if (!app.name.isNullOrEmpty()) app.name else ""
                binding.usagePercent.text = ""
            } else {
                binding.appName.text = app.name
                // The usage time is inserted into the pc_app_usage_percent string resource.
                binding.usagePercent.text =
                    binding.usagePercent.context.getString(
                        R.string.pc_app_usage_percent,
                        usageTimewithMinandHours
                    )
            }
            binding.root.setOnClickListener { handleClick(this, app, it) }


            // The token is empty when the application is not a BaseApplication or no id_token is
            // stored.
            val context = binding.root.context.applicationContext
            val application = context as? BaseApplication
            val idToken = application?.sharedPreferenceHelper?.getString("id_token") ?: ""

            val subCatId = app.subCategoryId
            // Only a non-empty, positive id loads an icon. "12" requests subcategory-id=12, while
            // "0" leaves the fallback, and a non-numeric id makes toInt throw.
            if (!subCatId.isNullOrEmpty() && subCatId.toInt() > 0) {
                val iconUrl = "https://api.familycontrol.example/parental-control/v1/" +
                        "icon?subcategory-id=" + subCatId
                // The request is built from the icon URL and the id token, and the fallback
                // drawable is passed along with it.
                val glideUrl = IconLoader.buildUrl(iconUrl, idToken)

                IconLoader.load(glideUrl, binding.appIcon, fallbackImage)
            }
            // The bar is updated after the text and icon, using the adapter-wide total.
            updateAppUsagePercentage(app, totalTime)
        }
    }
}
