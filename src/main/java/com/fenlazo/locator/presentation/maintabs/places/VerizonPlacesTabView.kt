/*
 * A PlacesTabView whose only change is its adapter. createAdapter returns a VerizonPlacesAdapter,
 * so the list's row holders follow that adapter's flag check.
 */
package com.fenlazo.locator.presentation.maintabs.places

import android.os.Bundle

class VerizonPlacesTabView : PlacesTabView {
    constructor(userId: String, displayName: String) : super(userId, displayName)

    constructor(bundle: Bundle) : super(bundle)

    override fun createAdapter(presenter: PlacesTabContract.Presenter, username: String, currentMode: ListItemMode): PlacesAdapter {
        return VerizonPlacesAdapter(presenter, username, currentMode)
    }
}
