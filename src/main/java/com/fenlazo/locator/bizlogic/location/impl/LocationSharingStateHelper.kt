/*
 * Reports through a Single whether location sharing is on for the current user. It checks the
 * fine-location permission first and asks CurrentGroupAndUserService about that user only once the
 * permission is held.
 */
package com.fenlazo.locator.bizlogic.location.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.ring.common.locator.util.PermissionStateProvider
import com.fenlazo.ring.common.locator.util.Permissions
import io.reactivex.Single
import javax.inject.Inject

/**
 * Whether this device should send its location: the app may read the location, and the signed-in
 * user shares theirs with the family.
 */
class LocationSharingStateHelper @Inject constructor(
        val permissionStateProvider: PermissionStateProvider,
        val currentGroupAndUserService: CurrentGroupAndUserService,
        val premiumService: PremiumService,
        val meService: MeService,
        val multiDeviceService: MultiDeviceService,
        val adminService: AdminService) {

    fun isSharingLocation(): Single<Boolean> {
        // The permission is read when the method is called, not when the Single is subscribed. A
        // Single kept and subscribed later still reflects the permission at call time.
        if (!permissionStateProvider.hasPermission(Permissions.FINE_LOCATION)) return Single.just(false)
        // With no current user the chain ends empty. defaultIfEmpty turns that into false, so
        // toSingle does not fail on an empty result.
        return currentGroupAndUserService.getCurrentUser()
                .flatMap { user -> currentGroupAndUserService.isLocationShared(user.id) }
                .defaultIfEmpty(false)
                .toSingle()
    }
}
