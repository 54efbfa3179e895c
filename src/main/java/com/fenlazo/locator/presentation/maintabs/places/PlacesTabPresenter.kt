/*
 * Loads the group's places together with whether the current member is an admin, turns each place
 * into a view model holding this member's alert setting, and pushes the list and a list mode to
 * the view. The list, the admin flag and the mode are held between calls. Edit and done only
 * redraw from that held state, while adding, deleting or switching alerts goes through the place
 * service and then reloads. All work runs on the io scheduler and reaches the view on the ui
 * scheduler.
 */
package com.fenlazo.locator.presentation.maintabs.places

import androidx.core.app.NotificationManagerCompat
import com.fenlazo.locator.analytics.GeofenceAlertEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Place
import io.reactivex.Single

/**
 * Lists the places of the member's group with the member's alert setting for each, and adds,
 * edits, deletes and switches the alerts of places. Parents (admins) may add places; in delete
 * mode the add button is hidden.
 */
class PlacesTabPresenter(
        private val userId: String,
        private val adminService: AdminService,
        private val placeService: PlaceService,
        private val geofenceAlertEvents: GeofenceAlertEvents,
        private val currentGroupAndUserService: CurrentGroupAndUserService
) : BasePresenter<PlacesTabContract.View>(), PlacesTabContract.Presenter {

    /**
     * Switch mode shows the alert switches. Delete mode is entered by onEditClicked and left by
     * done, by an added place, or by a reload that finds fewer than two places.
     */
    private var mode = PlacesTabView.ListItemMode.SwitchMode
    private var canAddPlaces = false
    private var places: List<PlaceViewModel> = emptyList()

    override fun loadData() {
        loadPlaces(trackView = true)
    }

    /**
     * Only loadData passes true, so reloads after an add, delete or alert switch are not tracked
     * as views.
     */
    private fun loadPlaces(trackView: Boolean = false) {
        // The first emission of getPlaces is used, or an empty list if it completes without one. A
        // failing admin check counts as not admin, so only a places error reaches the error
        // handler.
        addDisposable(Single.zip(
                placeService.getPlaces(true).first(emptyList()),
                adminService.isCurrentUserAdmin().onErrorReturnItem(false),
                { list: List<Place>, admin: Boolean -> Pair(list.map { PlaceViewModel(it, it.getPlaceSettingsForUser(userId)) }, admin) })
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ (models, admin) ->
                    places = models
                    canAddPlaces = admin
                    if (models.size < 2) {
                        // Nothing left to delete one by one: back to the switches.
                        mode = PlacesTabView.ListItemMode.SwitchMode
                    }
                    if (trackView) {
                        geofenceAlertEvents.trackGeofenceAlertsView(models)
                    }
                    view?.showPlaces(models.toMutableList())
                    // The mode goes to the view after the list, so the add button and empty state
                    // follow the values just loaded.
                    updateMode()
                }, { e ->
                    Log.e(e, "failed to load places")
                    view?.showErrorMessage(e.message)
                }))
    }

    private fun updateMode() {
        // Example: an admin with three places in delete mode sends (DeleteMode, false, false). The
        // add button shows only for an admin in switch mode, and the last flag is true only when
        // no places were loaded.
        view?.updateListItemMode(mode, canAddPlaces && mode == PlacesTabView.ListItemMode.SwitchMode, places.isEmpty())
    }

    override fun onAddPlaceClicked() {
        geofenceAlertEvents.trackGeofenceCreateCta()
        view?.navigateToAddPlace()
    }

    override fun onEditClicked() {
        // Only local state changes here: the held list is shown again with the new mode, without a
        // reload.
        mode = PlacesTabView.ListItemMode.DeleteMode
        view?.showPlaces(places.toMutableList())
        updateMode()
    }

    override fun onDoneClicked() {
        mode = PlacesTabView.ListItemMode.SwitchMode
        view?.showPlaces(places.toMutableList())
        updateMode()
    }

    override fun onPlaceAdded() {
        mode = PlacesTabView.ListItemMode.SwitchMode
        loadPlaces()
    }

    override fun onPlaceClicked(place: PlaceViewModel) {
        view?.navigateToEditPlace(place.place.id, userId)
    }

    override fun onDeleteClicked(place: PlaceViewModel) {
        view?.showDeletePlaceConfirmation(place.place)
    }

    override fun onMoreInfoClicked() {
        geofenceAlertEvents.trackGeofenceMoreInfo()
        view?.showMoreInfo()
    }

    override fun deletePlace(place: Place) {
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                .flatMapCompletable { group -> placeService.deletePlace(group, place) }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    // The reload after a delete may drop back to switch mode. With two places in
                    // delete mode, deleting one leaves one, which is under two.
                    geofenceAlertEvents.trackPlaceDeleteConfirm(place.getPlaceType(context), place.id, place.radiusMeters)
                    loadPlaces()
                }, { e ->
                    geofenceAlertEvents.trackErrorEvent("place_delete", e)
                    view?.showErrorMessage(e.message)
                }))
    }

    override fun onAlertsSwitched(place: PlaceViewModel, enabled: Boolean) {
        // The dialog does not stop the update; the setting is still sent below.
        if (enabled && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // Alerts would not be seen: the member is asked to turn notifications on first.
            view?.showTurnOnNotificationsDialog()
        }
        // Push is always set on, and arrival and departure alerts both follow the switch. The
        // place inside the held view model is changed before the service answers.
        val setting = place.setting.setPush(true).setNotifyOnEnter(enabled).setNotifyOnExit(enabled)
        place.place.updateSettingForUser(setting, userId)
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                .flatMapSingle { group -> placeService.updatePlace(group, place.place) }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({
                    geofenceAlertEvents.trackPlaceEdit(it, userId)
                    loadPlaces() // the update cleared the cached places the editor reads
                }, { e ->
                    geofenceAlertEvents.trackErrorEvent("place_edit", e)
                    view?.showErrorMessage(e.message)
                    // Reloading after a failure replaces the locally changed setting with what the
                    // service returns.
                    loadPlaces()
                }))
    }
}
