package com.fenlazo.locator.bizlogic.dagger

import android.content.Context
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.locator.app.listeners.IAppBackgroundDetector
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.util.android.IPackageUtils
import com.fenlazo.util.android.PackageUtils

/**
 * Provides the app graph's services that have no injectable constructor of their own: the
 * background detector, the content-filter enrollment manager, the geofence event filter and the
 * package utilities.
 */
class ServicesModule {

    fun appBackgroundDetector(): IAppBackgroundDetector = object : IAppBackgroundDetector {}

    fun enrollmentManager(singleDeviceService: SingleDeviceService,
                          currentGroupAndUserService: CurrentGroupAndUserService,
                          userFinderService: UserFinderService): EnrollmentManager =
            EnrollmentManager(singleDeviceService, currentGroupAndUserService, userFinderService)

    fun geofenceEventFilter(context: Context): GeofenceEventFilter = GeofenceEventFilter(context)

    fun packageUtils(): IPackageUtils = PackageUtils()
}
