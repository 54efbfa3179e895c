package com.pelvatix.familybase.companion.pairing.network

import com.pelvatix.familybase.core.com.verizon.familybase.core.data.response.OTPResponse
import com.pelvatix.familybase.core.data.response.TokensResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Child-device sign-in at the device-auth token endpoint: first a one-time code is sent for the
 * phone and e-mail, then the code with the parent's pin is exchanged for tokens.
 */
interface AuthService {

    @POST("/frisco/frisco-iam-device-auth/v2/deviceauth/auth/token")
    suspend fun requestOtp(
        @Query("grant_type") grantType: String,
        @Query("mdn") phone: String,
        @Query("email") email: String
    ): Response<OTPResponse>

    @POST("/frisco/frisco-iam-device-auth/v2/deviceauth/auth/token")
    suspend fun requestToken(
        @Query("grant_type") grantType: String,
        @Query("code") code: String,
        @Query("email") email: String,
        @Query("pin") pin: String
    ): Response<TokensResponse>
}
