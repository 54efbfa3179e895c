/*
 * Gives the floating action button its default behaviour, where a tap only expands the button's
 * menu through the view.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab

/**
 * Opens the button's menu.
 */
class DefaultFabClickHandler : FabClickHandler {
    override fun handleFabClick(view: FabContract.View) {
        view.expandMenu()
    }
}
