package com.fenlazo.cni.webapp_platform.presentation.base

/**
 * Set on the ActivityPage's ActivityView to update itself when the day change happens.
 */
interface BaseActivityPageView {
    /**
     * Receives the pager's current item, counted in days before today.
     */
    fun onPageOffset(offset: Int)
}
