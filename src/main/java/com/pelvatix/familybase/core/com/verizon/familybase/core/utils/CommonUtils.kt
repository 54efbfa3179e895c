/*
 * Reads device state from Android system services reached through the application object and
 * returns it as strings; one more helper sets a view's accessibility text. Each method asks its
 * service again on every call, and nothing is kept between calls.
 */
package com.pelvatix.familybase.core.com.verizon.familybase.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.view.View
import com.pelvatix.familybase.core.BaseApplication

class CommonUtils(val application: BaseApplication){

    /**
     * Returns the battery capacity percentage as a string, for example "87".
     */
    fun batteryLevel() = run {
        (application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
    }

    fun phoneCarrierName(): String =
        (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName

    /**
     * Every network entry is checked, and a later connected entry overwrites an earlier one. If
     * both Wi-Fi and mobile are connected, whichever comes last in the list wins. When neither is
     * connected the result is "".
     */
    fun phoneConnectionType() = run {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfoList = manager.allNetworkInfo
        var type = ""
        for (ni in networkInfoList) {
            if (ni.typeName.equals("WIFI", ignoreCase = true)) {
                if (ni.isConnected) {
                    type = "WIFI"
                }
            }
            if (ni.typeName.equals("MOBILE", ignoreCase = true)) {
                if (ni.isConnected) {
                    type = "MOBILE DATA"
                }
            }
        }
        type
    }

    /**
     * With isHeader true, the text "Settings" becomes "Settings Header"; otherwise the text is
     * used unchanged.
     */
    fun setContentDescription(view: View, text: String, isHeader: Boolean = false) {
        if (isHeader) {
            view.contentDescription = "$text Header"
        } else {
            view.contentDescription = text
        }
    }
}
