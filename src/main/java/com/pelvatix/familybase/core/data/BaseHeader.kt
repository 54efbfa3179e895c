/*
 * Builds the metadata header sent with requests. create() fills fixed source, region, organization
 * and application values and adds a fresh timestamp and transaction id. queryMap turns the fields
 * into string key/value pairs. Because the class is Parcelable, a header can be passed between
 * Android components.
 */
package com.pelvatix.familybase.core.data

import android.os.Parcelable
import com.pelvatix.familybase.core.com.verizon.familybase.core.utils.TransactionId
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Parcelize
data class BaseHeader(
        var sourceName: String,
        var timestamp: String,
        var transactionId: String,
        var region: String,
        var organization: String,
        var applicationName: String
): Parcelable {
    companion object {
        /**
         * Formats the current time with millisecond precision, using the device's default time
         * zone and locale.
         */
        private fun getTimeStamp(): String {
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                Locale.getDefault()
            )
            val date = Date()

            val buf = StringBuilder(dateFormat.format(date))
            // Turn a zone offset like +0000 into +00:00
            if (buf[buf.length - 3] != ':') {
                buf.insert(buf.length - 2, ':')
            }
            return buf.toString()
        }
        /**
         * Each call takes a new timestamp and transaction id, so two headers made one after
         * another differ in those fields.
         */
        fun create() = BaseHeader(
            sourceName = "android",
            timestamp = getTimeStamp(),
            transactionId = TransactionId.get(),
            organization = "VSF",
            region = "US",
            applicationName = "MAPP")
    }

        /**
         * Builds a new map on every read, so changing the returned map leaves the header
         * untouched. The keys match the property names.
         */
        val queryMap: HashMap<String, String>
            get() {
                val params: HashMap<String, String> = HashMap()
                params["sourceName"] = sourceName
                params["sourceName"] = sourceName
                params["timestamp"] = timestamp
                params["transactionId"] = transactionId
                params["region"] = region
                params["organization"] = organization
                params["applicationName"] = applicationName

                return params
            }
    }
