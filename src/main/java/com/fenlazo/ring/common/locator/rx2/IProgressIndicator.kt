package com.fenlazo.ring.common.locator.rx2

/**
 * Two display forms: a message alone, or a message with a title.
 */
interface IProgressIndicator {
    fun showMessage(message: String?)
    fun showTitledMessage(title: String?, message: String?)
}
