package com.fenlazo.locator.presentation.maintabs.places

import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.Place

/**
 * Contract between the places tab (one member's places and their alerts) and its presenter.
 */
interface PlacesTabContract {

    interface View : ConductorContract.View {
        fun showPlaces(places: MutableList<PlaceViewModel>)

        fun navigateToAddPlace()

        fun navigateToEditPlace(placeId: String, userId: String)

        fun showMoreInfo()

        fun showTurnOnNotificationsDialog()

        fun updateListItemMode(mode: PlacesTabView.ListItemMode, displayAddPlaceButton: Boolean, showNoUserImage: Boolean)

        fun showDeletePlaceConfirmation(place: Place)
    }

    /** What the rows of the list report. */
    interface OnPlaceClickListener {
        /** A row was tapped in switch mode: the place opens for editing. */
        fun onPlaceClicked(place: PlaceViewModel)

        /** The row's delete button was tapped in delete mode. */
        fun onDeleteClicked(place: PlaceViewModel)

        /** The row's alert switch turned the member's arrive and leave alerts on or off. */
        fun onAlertsSwitched(place: PlaceViewModel, enabled: Boolean)

        /** The more-info row below the places was tapped. */
        fun onMoreInfoClicked()
    }

    interface Presenter : ConductorContract.Presenter<View>, OnPlaceClickListener {
        fun onAddPlaceClicked()

        fun onEditClicked()

        fun onDoneClicked()

        /** A place was added on the add-place screen. */
        fun onPlaceAdded()

        /** The delete of [place] was confirmed. */
        fun deletePlace(place: Place)
    }
}
