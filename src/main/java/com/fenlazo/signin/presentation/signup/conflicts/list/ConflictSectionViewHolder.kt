/*
 * Shows a section item's name as a title, on a HeaderRow in the experimental layout or on a plain
 * TextView otherwise. The Builder picks the layout from the client flag, and bindData picks the
 * target view from the same flag.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list

import android.view.View
import android.widget.TextView
import com.avast.android.ui.view.list.HeaderRow
import com.fenlazo.cni.signin.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel

class ConflictSectionViewHolder(view: View) : BaseViewHolder<ConflictViewModel.Section>(view) {

    private val titleView = itemView.findViewById<TextView>(R.id.section_title)

    //experimental
    private val headerRow = itemView.findViewById<HeaderRow>(R.id.section_title_header_row)

    override fun bindData(item: ConflictViewModel.Section, payloads: List<Any>) {
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            headerRow?.title = item.name
            // topSeparatorVisible only affects the experimental row. The plain layout path ignores
            // it.
            headerRow?.setSeparatorVisible(item.topSeparatorVisible)

        } else {
            // findViewById returns null for a view that is not in the inflated layout, and the
            // safe call then does nothing.
            titleView?.text = item.name

        }
    }

    class Builder : BaseViewHolderBuilder<ConflictViewModel.Section>(
        if (ClientFlags.Companion.get().isEnabled) { //experimental
            R.layout.list_item_conflict_section_experimental
        } else {
            R.layout.list_item_conflict_section
        }
    ) {
        override fun build(view: View): BaseViewHolder<ConflictViewModel.Section> {
            return ConflictSectionViewHolder(view)
        }
    }

}
