/*
 * Shows the empty-state row of the web and app usage list. The Builder picks a layout from the
 * experimental UI client flag and wraps each inflated view in this holder. bindData hands the item
 * to bind, which sets the title text from the item's isToday flag.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page.adapter

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

class WebAppUsagePageNoActivityViewHolder(
    val view: View
) : BaseViewHolder<WebAppUsageAdapterData.NoActivity>(view) {

    override fun bindData(item: WebAppUsageAdapterData.NoActivity, payloads: List<Any>) {
        bind(item)
    }

    fun bind(activity: WebAppUsageAdapterData.NoActivity) {
        view.findViewById<TextView>(R.id.no_activity_title).apply {
            text = view.context.getString(if (activity.isToday) R.string.webapp_no_activity_yet else R.string.webapp_no_activity)
        }
    }

    /**
     * The flag is read when a Builder is constructed, so the shared companion instance keeps
     * whichever layout was chosen when the companion was first initialised.
     */
    class Builder() : BaseViewHolderBuilder<WebAppUsageAdapterData.NoActivity>(
        if (ClientFlags.current.get().useExperimentalUi) R.layout.model_webapp_v2_no_activity_experimental else R.layout.model_webapp_v2_no_activity
    ) {

        companion object {
            val instance = Builder()
        }

        override fun createViewHolder(view: View): BaseViewHolder<WebAppUsageAdapterData.NoActivity> {
            return WebAppUsagePageNoActivityViewHolder(view)
        }
    }
}
