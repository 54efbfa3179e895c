// Stand-in for the PubNub Kotlin SDK's user (UUID) metadata results (pubnub-kotlin is not served).
package com.pubnub.api.models.consumer.objects.uuid

import com.pubnub.api.models.consumer.objects.PNPage

data class PNUUIDMetadata(
    val id: String,
    val name: String? = null,
    val externalId: String? = null,
    val profileUrl: String? = null,
    val email: String? = null,
    val custom: Any? = null,
    val updated: String? = null,
    val eTag: String? = null,
    val type: String? = null,
    val status: String? = null,
)

data class PNUUIDMetadataResult(val status: Int, val data: PNUUIDMetadata?)

data class PNUUIDMetadataArrayResult(
    val status: Int,
    val data: Collection<PNUUIDMetadata>,
    val totalCount: Int?,
    val next: PNPage.PNNext?,
    val prev: PNPage.PNPrev?,
)
