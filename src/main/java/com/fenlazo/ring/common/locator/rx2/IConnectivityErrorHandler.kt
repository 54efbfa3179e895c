package com.fenlazo.ring.common.locator.rx2

/**
 * Tells the user that the network can't be reached.
 */
interface IConnectivityErrorHandler {
    fun showNetworkError()

    fun showNetworkErrorMessage()
}
