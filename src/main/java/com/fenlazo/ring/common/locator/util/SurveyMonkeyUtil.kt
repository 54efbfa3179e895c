/*
 * Builds a JSON object of URL-encoded OS release, brand and model, app version and platform for
 * survey extras.
 */
package com.fenlazo.ring.common.locator.util

import android.os.Build
import com.fenlazo.ring.common.logging.Log
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

object SurveyMonkeyUtil {
    @JvmStatic
    fun buildExtras(version: String): JSONObject {
        val extra = JSONObject()
        try {
            // DO NOT alpha-sort this
            val os = Build.VERSION.RELEASE
            extra.put("OS", urlEncode(os))
            extra.put("DeviceType", urlEncode(getPhoneModel()))
            extra.put("Version", urlEncode(version))
            extra.put("Platform", urlEncode("Android"))
        } catch (ex: JSONException) {
            Log.e(ex, "error creating survey monkey extras")
        }
        return extra
    }

    @JvmStatic
    fun urlEncode(url: String): String {
        // After UTF-8 encoding, any '-', '#', '?', '&' or ';' left becomes '.'; e.g. "Pixel 7-a"
        // gives "Pixel+7-a", then "Pixel+7.a".
        return URLEncoder.encode(url, "UTF-8").replace(("[\\-#?&;]").toRegex(), ".")
    }

    @JvmStatic
    fun getPhoneModel(): String {
        var brand = Build.BRAND
        if (brand != null && brand.isNotEmpty()) {
            if (!brand[0].isUpperCase()) {
                // Only the first letter is raised, e.g. "google" becomes "Google"; a null or empty
                // brand yields a leading space.
                brand = brand[0].uppercaseChar().toString() + brand.substring(1)
            }
        } else {
            brand = ""
        }
        return "$brand ${Build.MODEL}"
    }

}
