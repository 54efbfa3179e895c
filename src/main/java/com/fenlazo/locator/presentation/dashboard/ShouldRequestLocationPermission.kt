/*
 * True only when location is shared, fine location permission is not granted and the request flag
 * is still set; evaluation stops at the first false.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.locator.util.Permissions
import io.reactivex.functions.Predicate

class ShouldRequestLocationPermission(private val presenter: DashboardPresenter) : Predicate<Boolean> {
    override fun test(isSharingLocation: Boolean): Boolean =
            isSharingLocation && !presenter.permissionManager.hasPermission(Permissions.FINE_LOCATION) &&
                    presenter.permissionManager.requestLocationPermission
}
