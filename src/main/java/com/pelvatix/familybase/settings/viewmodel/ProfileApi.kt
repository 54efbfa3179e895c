/*
 * Retrofit declaration of the profile update call, with create as its factory.
 */
package com.pelvatix.familybase.settings.viewmodel

import com.pelvatix.familybase.onboarding.model.UpdateProfileResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/** The gateway's profile calls: a profile's changed fields (name, image, consent...) are written back. */
interface ProfileApi {
    /**
     * The request body and the reply share the UpdateProfileResponse type. profileId fills the
     * path segment.
     */
    @PUT("/vsf/profile/v1/profiles/{profileId}")
    suspend fun updateProfile(
        @Header("Authorization") token: String,
        @Path("profileId") profileId: String,
        @Body request: UpdateProfileResponse
    ): Response<UpdateProfileResponse>

    /**
     * Builds the implementation from the Retrofit it is given.
     */
    companion object {
        fun create(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)
    }
}
