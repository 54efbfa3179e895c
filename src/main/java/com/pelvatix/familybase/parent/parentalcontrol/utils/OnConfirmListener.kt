package com.pelvatix.familybase.parent.parentalcontrol.utils

/**
 * Told when the user confirms a learn-more sheet; index is the item it was opened for, if any.
 */
interface OnConfirmListener {
    fun onConfirmClicked(index: Int?)
}
