/*
 * Contract with one method that implementers provide to close the screen.
 */
package com.fenlazo.ring.commons.base

interface BackNavigator {

    fun closeScreen()

}
