package com.fenlazo.locator.bizlogic

import android.content.Context
import android.content.SharedPreferences
import com.fenlazo.util.android.FenlaZoApplication

/**
 * Where the app keeps whether this device's parameters (model, vendor, class) reached the gateway.
 */
object ReportDeviceParametersManager {
    val preferences: SharedPreferences
        get() = FenlaZoApplication.getAppContext().getSharedPreferences("report_device_parameters", Context.MODE_PRIVATE)
}
