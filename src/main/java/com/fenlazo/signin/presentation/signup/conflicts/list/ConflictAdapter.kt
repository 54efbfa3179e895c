/*
 * Maps each conflict list item to one of four view-type codes and registers a builder under each
 * code, so the base adapter can match every row to its own view holder.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list

import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel

/**
 * Adapter used for populating conflicting subscriber lines
 */
class ConflictAdapter : CommonListAdapter<ConflictViewModel>() {
    init {
        addBuilder(HEADER_TYPE, ConflictHeaderViewHolder.Builder())
        addBuilder(SECTION_TYPE, ConflictSectionViewHolder.Builder())
        addBuilder(CONTENT_TYPE, ConflictContentViewHolder.Builder())
        addBuilder(FOOTER_TYPE, ConflictFooterViewHolder.Builder())
    }

    override fun getViewType(item: Any?, position: Int): Int {
        // A null item, or one that is not a ConflictViewModel, makes this cast throw.
        return getViewType(item as ConflictViewModel)
    }

    /**
     * The when has no else branch, so adding a subtype to the sealed class stops compiling until
     * it gets a code here.
     */
    fun getViewType(item: ConflictViewModel) = when (item) {
        is ConflictViewModel.Header -> HEADER_TYPE
        is ConflictViewModel.Section -> SECTION_TYPE
        is ConflictViewModel.Content -> CONTENT_TYPE
        is ConflictViewModel.Footer -> FOOTER_TYPE
    }

    companion object {
        const val HEADER_TYPE = 1000
        const val SECTION_TYPE = 1001
        const val CONTENT_TYPE = 1002
        const val FOOTER_TYPE = 1003
    }
}
