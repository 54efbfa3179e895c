package com.fenlazo.locator.presentation.map.conductor

import android.graphics.Bitmap
import com.fenlazo.locator.analytics.MapEvents
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.event.LocationEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Shows one member on the map: each best location the store keeps for the member, with the
 * member's picture as the marker once it has loaded. The first position centres the camera on the
 * member; later ones move the marker only.
 */
class MapPresenter(
        private val userId: String,
        private val userImageService: UserImageService,
        private val profileImageGetter: ProfileImageGetter,
        private val locationStore: LocationStore,
        private val mapEvents: MapEvents
) : BasePresenter<MapContract.View>(), MapContract.Presenter {

    private var centered = false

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
                }, { Log.e(it, "location of %s not shown", userId) }))
    }
}
