/*
 * Gathers manufacturer-data byte arrays for scanning: the Bt5 scan UUIDs, followed by LINKME_UUID
 * and INACTIVATE_UUID data.
 */
package com.talvario.sdk

import android.content.Context

import com.talvario.sdk.util.TagUtils

internal class CompanionTagsUuidProvider(private val context: Context) {

    fun getManufactureDataForViableUuids(): List<ByteArray> =
        TagController.getBt5ScanUuids(context, "CompanionTags") +
                TagUtils.getManufactureData(TagConstants.LINKME_UUID) +
                TagUtils.getManufactureData(TagConstants.INACTIVATE_UUID)
}
