package com.fenlazo.locator.presentation.history

/**
 * Told when the user taps a row of the history list.
 */
interface HistoryClickListener {
    fun onItemClick(item: HistoryEventViewModel)
}
