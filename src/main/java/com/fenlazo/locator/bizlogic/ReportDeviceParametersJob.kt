/*
 * Reports the device's model, vendor and class (tablet or phone) for the current device id, then
 * records success in ReportDeviceParametersManager's preferences. A failure asks the job library
 * to reschedule the run.
 */
package com.fenlazo.locator.bizlogic

import com.evernote.android.job.Job
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.util.DeviceUtil
import com.fenlazo.ring.common.locator.util.DisplayUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.gateway.model.ClientDeviceClass

class ReportDeviceParametersJob(private val meService: MeService,
                                private val multiDeviceService: MultiDeviceService): Job() {

    override fun onRunJob(params: Params): Result {
        // blockingGet on the Completable waits for the report and returns its error, or null when
        // it completed. The job thread is blocked until then.
        var error = meService.getDeviceId()
                .flatMapCompletable { deviceId ->
                    Log.i("ReportDeviceParametersJob - device ID ${deviceId.orElse("NULL")}")
                    multiDeviceService.reportDeviceParameters(deviceId.get(), DeviceUtil.getModel(),
                            DeviceUtil.getVendor(),
                            if (DisplayUtil.isTablet(context)) ClientDeviceClass.TABLET else ClientDeviceClass.MOBILE_PHONE)
                }.blockingGet()

        val result: Result
        // On an error the run returns RESCHEDULE and the preference flag stays unset. It is
        // written only after a report that completed.
        if (error != null) {
            Log.e(error, "Error reporting device parameters!")
            result = Result.RESCHEDULE
        } else {
            ReportDeviceParametersManager.preferences.edit()
                    .putBoolean("KEY_DEVICE_PARAMETERS_REPORTED", true)
                    .apply()
            result = Result.SUCCESS
        }
        return result
    }

    companion object
}
