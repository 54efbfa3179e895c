package com.fenlazo.cni.verizon.contacts.data.network

import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Gateway call that deletes a usage-controls contact (a trusted or blocked number) of a member.
 */
interface ContactDeleteApi {
    @DELETE("v1/groups/{groupId}/users/{userId}/usagecontrols/contacts/{contactId}")
    fun deleteUsageControlsContact(@Header("Authorization") authorization: String,
                                   @Path("groupId") groupId: String, @Path("userId") userId: String,
                                   @Path("contactId") contactId: String?,
                                   @Header("X-Correlation-Id") correlationId: String, @Header("User-Agent") userAgent: String): Completable
}
