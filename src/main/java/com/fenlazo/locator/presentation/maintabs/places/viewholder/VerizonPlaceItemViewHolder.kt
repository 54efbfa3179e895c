package com.fenlazo.locator.presentation.maintabs.places.viewholder

import android.view.View
import com.fenlazo.locator.presentation.maintabs.places.PlaceViewModel
import com.fenlazo.locator.presentation.maintabs.places.PlacesTabContract
import com.fenlazo.locator.presentation.maintabs.places.PlacesTabView
import com.fenlazo.util.ui.ViewUtils

/**
 * The Verizon app's place row (before the new design): as [PlaceItemViewHolder], with the place's
 * address under its name.
 */
class VerizonPlaceItemViewHolder(view: View, currentMode: PlacesTabView.ListItemMode, listener: PlacesTabContract.OnPlaceClickListener?)
    : PlaceItemViewHolder(view, currentMode, listener) {

    override fun bind(model: PlaceViewModel) {
        super.bind(model)
        address.text = model.place.address
        ViewUtils.setVisible(!model.place.address.isNullOrEmpty(), address)
    }
}
