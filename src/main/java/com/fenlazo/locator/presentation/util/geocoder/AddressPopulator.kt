package com.fenlazo.locator.presentation.util.geocoder

import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel
import com.fenlazo.ring.common.geo.GeocodeUtil
import com.fenlazo.ring.common.geo.LatLon
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fills in the addresses of members' locations through the geocoder.
 */
class AddressPopulator @Inject constructor(val geocodeUtil: GeocodeUtil) {

    /** The model with the address at its position; unchanged when it has none or none is known. */
    fun populate(model: FamilyMemberViewModel): Single<FamilyMemberViewModel> {
        val position = model.position ?: return Single.just(model)
        return geocodeUtil.getAddress(LatLon(position.lat, position.lon))
                .doOnSuccess { model.setAddress(it.streetAddress, it.cityAndState) }
                .onErrorComplete()
                .map { model }
                .toSingle(model)
    }
}
