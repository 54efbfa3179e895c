// Stand-in for the PubNub Kotlin SDK's User entity types (pubnub-kotlin is not served); the tree's
// UsersResult.kt maps metadata results onto them.
package com.pubnub.user.models.consumer

import com.pubnub.api.models.consumer.objects.PNPage
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadata

data class User(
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

data class UsersResult(
    val users: Collection<User>,
    val totalCount: Int?,
    val next: PNPage.PNNext?,
    val prev: PNPage.PNPrev?,
)

fun PNUUIDMetadata.toUser(): User = User(id, name, externalId, profileUrl, email, custom, updated, eTag, type, status)
