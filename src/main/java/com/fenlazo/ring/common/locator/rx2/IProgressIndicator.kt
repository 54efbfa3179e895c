package com.fenlazo.ring.common.locator.rx2

/**
 * Two display forms: a message alone, or a message with a title.
 */
interface IProgressIndicator {
    fun showMessage(message: String?)
    fun showTitledMessage(title: String?, message: String?)

    /** Work the screen waits for started (a progress form with an optional title and message); screens that show it override this. */
    fun showLoading(title: String?, message: String?) {}

    /** That work ended. */
    fun hideLoading(message: String?) {}
}
