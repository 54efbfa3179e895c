/*
 * Binds one UsageActivityRow into an ActionRow list item. bind builds a title from the row's title
 * and either its subtitle or its phone number. It then builds a subtitle from an optional number
 * line plus a timestamp or call-duration line, and can show a secondary icon. The row and that
 * icon both call the same onClickListener with the bound item, and unbind clears both listeners so
 * a recycled holder drops the old item.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.commons.ui.BaseRecycler
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow

class ViewHolder(val onClickListener: (UsageActivityRow) -> Unit, view: View) : BaseRecycler.Holder<UsageActivityRow>(view) {
    val actionRow: ActionRow = view.findViewById(R.id.action_row)

    override fun bind(item: UsageActivityRow) {
        // Placeholder rows return before any view is touched, so the row keeps whatever it showed
        // last.
        if (item.isDummy()) {
            return
        }

        val context = itemView.context

        var number: String? = FinderPhoneNumberUtil.getFormattedPhoneNumber(item.contactMdn)
        var nameFinal: String?
        if (item.subTitle == null) {
            nameFinal = context.getString(R.string.activity_name, item.title, number)
            // The number is already part of the title, so it is not repeated in the subtitle
            number = null

        } else {
            nameFinal = context.getString(if (item.firstTime) {
                R.string.activity_name_new_experimental
            } else {
                R.string.activity_name
            }, item.title, item.subTitle)
        }


        // imageUrl acts as the activity type here: "call" adds the duration, "call_missed" uses
        // the missed format, and any other value keeps the bare timestamp.
        var info: String = item.timeStamp
        when (item.imageUrl) {
            "call" -> {
                info = context.getString(R.string.activity_duration, item.timeStamp, item.duration)
            }
            "call_missed" -> {
                info = context.getString(R.string.activity_duration_missed, item.timeStamp)
            }
        }

        actionRow.title = nameFinal

        // With a number, the subtitle becomes two lines (the number, then the timestamp line), so
        // the line limit is raised to 2 to fit both.
        if (number == null) {
            actionRow.subtitleMaxLines = 1
            actionRow.subtitle = info
        } else {
            actionRow.subtitleMaxLines = 2
            actionRow.subtitle = number + "\n" + info
        }

        if (item.showChildIcon) {
            actionRow.isSecondaryActionVisible = true
            actionRow.setSecondaryAction(ContextCompat.getDrawable(context, R.drawable.ic_contact_sync_from_child), "", View.OnClickListener {
                onClickListener(item)
            })
        } else {
            actionRow.isSecondaryActionVisible = false
        }

        actionRow.setOnClickListener {
            onClickListener(item)
        }
    }

    override fun unbind() {
        super.unbind()
        actionRow.setOnClickListener(null)
        actionRow.setSecondaryAction(null as Drawable?, null, null)

    }
}
