package com.fenlazo.locator.presentation.map.conductor

import android.graphics.Bitmap
import com.fenlazo.locator.analytics.MapEvents
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.locator.events.map.MapRequestEvents
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one member on the map: each best location the store keeps for the member, with the
 * member's picture as the marker once it has loaded. The first position centres the camera on the
 * member; later ones move the marker only. A screen over the map (a history record) asks on the bus
 * for a member's position, places, or a cleared map ([MapRequestEvents] of the current session).
 */
class MapPresenter(
        private val userId: String,
        private val userImageService: UserImageService,
        private val profileImageGetter: ProfileImageGetter,
        private val locationStore: LocationStore,
        private val mapEvents: MapEvents
) : BasePresenter<MapContract.View>(), MapContract.Presenter {

    private var centered = false
    private var markerIcon: Bitmap? = null

    override fun isUsingEvents(): Boolean = true

    override fun initializeMap() {
        val user = User().setId(userId)
        // A list of at most one picture: the marker shows before (or without) the picture.
        val icon = profileImageGetter.forUser(user).getProfileImage()
                .take(1)
                .map { listOf(it) }
                .onErrorReturnItem(emptyList())
                .startWith(emptyList<Bitmap>())
        addDisposable(Observable.combineLatest(locationStore.observeBestLocation(userId), icon,
                BiFunction { location: LocationEvent, icons: List<Bitmap> ->
                    MapUserViewModel(user, location.toLatLon(), location.accuracyMeters?.toFloat() ?: 0f, icons.firstOrNull())
                })
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ model ->
                    view?.showUserLocation(model, !centered)
                    centered = true
                    markerIcon = model.icon
                }, { Log.e(it, "location of %s not shown", userId) }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MapRequestEvents.ShowUser) {
        if (!event.isOld) view?.showUserLocation(MapUserViewModel(event.user, event.latLon, event.uncertainty,
                if (event.user.id == userId) markerIcon else null), event.centerOnUser)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MapRequestEvents.ShowPlaces) {
        if (!event.isOld) view?.updatePlaceMarkers(event.places)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MapRequestEvents.ClearMap) {
        if (event.isOld) return
        if (event.usersToKeep.none { it.id == userId }) view?.clearUserMarkers()
        if (!event.keepPlaces) view?.clearPlaceMarkers()
    }
}
