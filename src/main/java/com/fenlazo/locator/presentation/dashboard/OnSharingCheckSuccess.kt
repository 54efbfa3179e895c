/*
 * On success of the sharing check, clears the location permission request flag and finishes the
 * screen, whatever the Boolean value.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.logging.Log

class OnSharingCheckSuccess(private val presenter: DashboardPresenter) : (Boolean) -> Unit {

    override fun invoke(isParentSharingLocation: Boolean) {
        Log.d("checkParentLocationSharingAndPermissionState.onSuccess")
        presenter.permissionManager.requestLocationPermission = false
        presenter.getView().finishScreen()
    }
}
