/*
 * Binds a conflict content item as a row showing the formatted number and the price, each wrapped
 * by the same bracket string resource. A client flag picks between an experimental ActionRow
 * layout and a plain layout with two TextViews. The Builder reads the flag once, when it is
 * created, to pick the layout. bindData reads it again on every bind to pick which views to fill.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list

import android.view.View
import android.widget.TextView
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.cni.signin.R
import com.fenlazo.ring.common.cni.util.FormatUtil
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel

class ConflictContentViewHolder(view: View) : BaseViewHolder<ConflictViewModel.Content>(view) {

    /**
     * Both sets of views are looked up. findViewById returns null for ids that are not in the
     * inflated layout, and the safe calls below then skip those views.
     */
    private val numberView = itemView.findViewById<TextView>(R.id.conflict_number)
    private val priceView = itemView.findViewById<TextView>(R.id.conflict_price)

    //experimental
    private val actionRow = itemView.findViewById<ActionRow>(R.id.conflict_action_row)

    override fun bindData(item: ConflictViewModel.Content, payloads: List<Any>) {
        val context = itemView.context
        // 2 selects the dotted phone number format
        val numberAndCountry = context.getString(R.string.usage_controls_brackets,
            FormatUtil.formatPhoneNumber(item.mdn, 2))

        if (ClientFlags.Companion.get().isEnabled) { //experimental
            actionRow?.title = numberAndCountry
            // In this branch the price is set as the label exactly as given, without the bracket
            // resource the plain layout uses.
            actionRow?.setLabel(item.price)

        } else {
            numberView?.text = numberAndCountry
            priceView?.text = context.getString(R.string.usage_controls_brackets, item.price)

        }
    }

    class Builder : BaseViewHolderBuilder<ConflictViewModel.Content>(
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            R.layout.list_item_conflict_content_experimental
        } else {
            R.layout.list_item_conflict_content
        }
    ) {
        override fun build(view: View): BaseViewHolder<ConflictViewModel.Content> {
            return ConflictContentViewHolder(view)
        }
    }

}
