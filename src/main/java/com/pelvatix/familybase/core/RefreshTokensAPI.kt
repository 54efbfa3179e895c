/*
 * Declares a Retrofit service that trades a stored credential for new tokens through four suspend
 * POST calls, each sending every value as a query parameter. User calls hit the v1 user endpoint
 * with the credential as "refresh_token"; child calls hit the v2 deviceauth endpoint and send the
 * same argument as "code". Within each pair only the default "frisco_token_type" differs.
 */
package com.pelvatix.familybase.core

import com.pelvatix.familybase.core.data.response.TokensResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Query

interface RefreshTokensAPI {
    /**
     * Returning Response rather than TokensResponse means HTTP error codes do not throw, so
     * callers must check isSuccessful and allow for a null body.
     */
    @POST("/frisco/frisco-iam-device-auth/v1/user/auth/token")
    suspend fun getOnlineRefreshTokens(
        @Query("grant_type") grantType: String = "refresh_token",
        @Query("client_id") clientId: String,
        @Query("refresh_token") refreshToken: String,
        @Query("frisco_token_type") friscoTokenType: String = "online"
    ): Response<TokensResponse>

    @POST("/frisco/frisco-iam-device-auth/v1/user/auth/token")
    suspend fun getOfflineRefreshTokens(
        @Query("grant_type") grantType: String = "refresh_token",
        @Query("client_id") clientId: String,
        @Query("refresh_token") refreshToken: String,
        @Query("frisco_token_type") friscoTokenType: String = "offline"
    ): Response<TokensResponse>

    @POST("/frisco/frisco-iam-device-auth/v2/deviceauth/auth/token")
    suspend fun getChildOnlineRefreshTokens(
        @Query("grant_type") grantType: String = "refresh_token",
        @Query("client_id") clientId: String,
        @Query("code") refreshToken: String,
        @Query("frisco_token_type") friscoTokenType: String = "online"
    ): Response<TokensResponse>

    @POST("/frisco/frisco-iam-device-auth/v2/deviceauth/auth/token")
    suspend fun getChildOfflineRefreshTokens(
        @Query("grant_type") grantType: String = "refresh_token",
        @Query("client_id") clientId: String,
        @Query("code") refreshToken: String,
        @Query("frisco_token_type") friscoTokenType: String = "offline"
    ): Response<TokensResponse>

    object APIObject {
        // @JvmStatic lets Java code call getAPI without going through INSTANCE.
        @JvmStatic
        fun getAPI(retrofit: Retrofit): RefreshTokensAPI =
            retrofit.create(RefreshTokensAPI::class.java)
    }
}
