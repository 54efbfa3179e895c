/*
 * Binds one place view model to a row whose controls depend on the list mode given when the holder
 * was made. Switch mode shows the alert switch and makes the row clickable, while delete mode
 * shows the delete button. Taps go to the optional listener, and a null listener makes them do
 * nothing.
 */
package com.fenlazo.locator.presentation.maintabs.places.viewholder

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.locator.presentation.maintabs.places.PlaceViewModel
import com.fenlazo.locator.presentation.maintabs.places.PlacesAdapter
import com.fenlazo.locator.presentation.maintabs.places.PlacesTabContract
import com.fenlazo.locator.presentation.maintabs.places.PlacesTabView
import com.fenlazo.util.ui.ViewUtils

/**
 * A place's row: its name, and either the member's alert switch (switch mode, the row opens the
 * place) or a delete button (delete mode).
 */
open class PlaceItemViewHolder(view: View, currentMode: PlacesTabView.ListItemMode, listener: PlacesTabContract.OnPlaceClickListener?)
    : PlacesAdapter.BaseItemViewHolder(view, currentMode, listener) {

    protected val name: TextView = view.findViewById(R.id.place_name)
    protected val address: TextView = view.findViewById(R.id.place_address)
    private val alertsSwitch: CompoundButton = view.findViewById(R.id.place_alerts_switch)
    private val deleteButton: View = view.findViewById(R.id.place_delete_button)

    override fun bind(model: PlaceViewModel) {
        name.text = model.place.name
        // Hidden in this row; subclasses can fill and show it because the field is protected.
        ViewUtils.setVisible(false, address)
        val switchMode = currentMode == PlacesTabView.ListItemMode.SwitchMode
        ViewUtils.setVisible(switchMode, alertsSwitch)
        ViewUtils.setVisible(!switchMode, deleteButton)

        // The listener is removed before setting the checked state, so binding a row, including a
        // recycled one, doesn't report a switch the member never made.
        alertsSwitch.setOnCheckedChangeListener(null)
        alertsSwitch.isChecked = model.setting.isEnabled
        alertsSwitch.setOnCheckedChangeListener { _, checked -> listener?.onAlertsSwitched(model, checked) }
        deleteButton.setOnClickListener { listener?.onDeleteClicked(model) }
        // Passing null in delete mode clears a click listener left from a previous bind.
        itemView.setOnClickListener(if (switchMode) View.OnClickListener { listener?.onPlaceClicked(model) } else null)
    }
}
