package com.fenlazo.locator.presentation.maintabs.home.fab

/**
 * What a tap on the map's floating action button does; each carrier gives its own.
 */
interface FabClickHandler {
    fun handleFabClick(view: FabContract.View)
}
