package com.fenlazo.ring.common.locator.rx2

/**
 * A screen that shows one of a few states (content, progress, success, error) and error messages.
 */
interface Stateful {
    enum class State { CONTENT, PROGRESS, SUCCESS, ERROR }

    fun getCurrentState(): State

    fun showErrorMessage(message: String?)

    fun showErrorMessage(title: String?, message: String?)
}
