/*
 * Extension functions that turn PubNub UUID metadata results into User models. A single result
 * becomes null when it has no data, and array results keep their paging fields.
 */
package com.pubnub.user.models.consumer

import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadata
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataArrayResult
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataResult

fun PNUUIDMetadataResult.toUser(): User? = data?.toUser()

fun PNUUIDMetadataArrayResult.toUsersResult(): UsersResult {
    return UsersResult(
        users = data.map { it.toUser() },
        totalCount = totalCount,
        next = next,
        prev = prev
    )
}
