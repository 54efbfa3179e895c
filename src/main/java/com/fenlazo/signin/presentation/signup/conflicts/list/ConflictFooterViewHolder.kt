/*
 * Binds the footer item's total cost into one of two layouts, chosen by the same client flag as
 * the other conflict rows. The Builder reads the flag once to choose the layout. bindData reads it
 * on each bind to choose which view and string resource to use.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list

import android.view.View
import android.widget.TextView
import com.avast.android.ui.view.list.ActionRow
import com.fenlazo.cni.signin.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel

class ConflictFooterViewHolder(view: View) : BaseViewHolder<ConflictViewModel.Footer>(view) {

    /**
     * A lookup for a view that is not in the inflated layout returns null, so the safe calls in
     * bindData leave that view untouched.
     */
    private val totalView = itemView.findViewById<TextView>(R.id.conflict_total)

    //experimental
    private val actionRow = itemView.findViewById<ActionRow>(R.id.footer_action_row)

    override fun bindData(item: ConflictViewModel.Footer, payloads: List<Any>) {
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            // The total cost is the only format argument to a separate experimental string
            // resource. It is shown as the action row's label, not its title.
            actionRow?.setLabel(itemView.context.getString(R.string.usage_controls_total_change_text_experimental, item.totalCost))

        } else {
            totalView?.text = itemView.context.getString(R.string.usage_controls_total_change_text, item.totalCost)

        }
    }

    class Builder : BaseViewHolderBuilder<ConflictViewModel.Footer>(
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            R.layout.list_item_conflict_footer_experimental
        } else {
            R.layout.list_item_conflict_footer
        }
    ) {
        override fun build(view: View): BaseViewHolder<ConflictViewModel.Footer> {
            return ConflictFooterViewHolder(view)
        }
    }

}
