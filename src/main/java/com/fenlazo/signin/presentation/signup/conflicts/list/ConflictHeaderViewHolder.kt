/*
 * Shows the header item's description as a subtitle, either on a ScreenHeaderView in the
 * experimental layout or on a plain TextView otherwise. The client flag is read once by the
 * Builder to pick the layout and again on each bind to pick the target view.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list

import android.view.View
import android.widget.TextView
import com.fenlazo.cni.signin.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel

class ConflictHeaderViewHolder(view: View) : BaseViewHolder<ConflictViewModel.Header>(view) {

    private val subtitleView = itemView.findViewById<TextView>(R.id.header_subtitle)

    //experimental
    private val headerView = itemView.findViewById<ScreenHeaderView>(R.id.header_view)

    /**
     * Payloads are ignored, so a partial rebind sets the same subtitle as a full bind.
     */
    override fun bindData(item: ConflictViewModel.Header, payloads: List<Any>) {
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            headerView?.subtitle = item.description

        } else {
            // Whichever view is missing from the inflated layout is null, and the safe call skips
            // it.
            subtitleView?.text = item.description

        }
    }

    class Builder : BaseViewHolderBuilder<ConflictViewModel.Header>(
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            R.layout.list_item_conflict_header_experimental
        } else {
            R.layout.list_item_conflict_header
        }
    ) {
        override fun build(view: View): BaseViewHolder<ConflictViewModel.Header> {
            return ConflictHeaderViewHolder(view)
        }
    }

}
