/*
 * Binds a UsageActivityRow into the separate name, number, info and child-icon views of the
 * model_phone_activity layout, and the Builder ties that layout to this holder. bindData ignores
 * payloads and always does a full bind, and placeholder rows are skipped. The text follows the
 * same branches as the ActionRow-based ViewHolder, but the number gets its own view, which is
 * hidden when the number already appears in the name.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

class PhoneActivityHolder(view: View) : BaseViewHolder<UsageActivityRow>(view) {
    /**
     * The !! makes construction fail at once if the layout lacks any of these four ids.
     */
    val nameView = view.findViewById<TextView>(R.id.name)!!
    val numberView = view.findViewById<TextView>(R.id.number)!!
    val infoView = view.findViewById<TextView>(R.id.info)!!
    val childImageView = view.findViewById<ImageView>(R.id.child_image)!!


    override fun bindData(model: UsageActivityRow, payloads: List<Any>) {
        bind(model)
    }

    fun bind(model: UsageActivityRow) {
        if (model.isDummy()) {
            return
        }

        val context = itemView.context

        val number = FinderPhoneNumberUtil.getFormattedPhoneNumber(model.contactMdn)


        // With no subtitle, the name shows the title and number, so the number view is hidden.
        // Otherwise the name uses the first-time or normal format with the subtitle, and the
        // number is shown in its own view below.
        if (model.subTitle == null) {
            nameView.text = context.getString(R.string.activity_name, model.title, number)
            numberView.visibility = View.GONE
        } else {
            nameView.text = context.getString(if (model.firstTime) {
                R.string.activity_name_new
            } else {
                R.string.activity_name
            }, model.title, model.subTitle)
            numberView.visibility = View.VISIBLE
            numberView.text = number
        }

        when (model.imageUrl) {
            "call" -> {
                infoView.text = context.getString(R.string.activity_duration, model.timeStamp, model.duration)
            }
            "call_missed" -> {
                infoView.text = context.getString(R.string.activity_duration_missed, model.timeStamp)
            }
            else -> {
                infoView.text = model.timeStamp
            }
        }

        childImageView.visibility = if (model.showChildIcon) View.VISIBLE else View.GONE
    }

    class Builder : BaseViewHolderBuilder<UsageActivityRow>(R.layout.model_phone_activity) {
        override fun createViewHolder(view: View): BaseViewHolder<UsageActivityRow> {
            return PhoneActivityHolder(view)
        }
    }
}
