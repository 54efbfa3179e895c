/*
 * Gives the places list a different row view holder while keeping the rest of PlacesAdapter.
 * newDesignEnabled is read each time a holder is created. When the flag is set, rows use
 * PlaceItemViewHolder. Otherwise they use VerizonPlaceItemViewHolder. Both receive the same view,
 * mode and listener.
 */
package com.fenlazo.locator.presentation.maintabs.places

import android.view.View

import com.fenlazo.locator.presentation.maintabs.places.viewholder.PlaceItemViewHolder
import com.fenlazo.locator.presentation.maintabs.places.viewholder.VerizonPlaceItemViewHolder
import com.fenlazo.ring.commons.clientflags.ClientFlags

class VerizonPlacesAdapter(listener: PlacesTabContract.OnPlaceClickListener, userName: String, currentMode: PlacesTabView.ListItemMode)
    : PlacesAdapter(listener, userName, currentMode) {

    override fun createItemViewHolder(view: View, currentMode: PlacesTabView.ListItemMode, listener: PlacesTabContract.OnPlaceClickListener?): PlacesAdapter.BaseItemViewHolder {
        if (ClientFlags.provider.get().newDesignEnabled) {
            return PlaceItemViewHolder(view, currentMode, listener)
        } else {
            return VerizonPlaceItemViewHolder(view, currentMode, listener)
        }
    }

}
