/*
 * Declares a Retrofit service that exchanges an OAuth authorization code and its PKCE code
 * verifier for tokens; callers build it through APIObject.getAPI and call it from a coroutine.
 */
package com.pelvatix.familybase.login

import com.pelvatix.familybase.login.model.TokensResponse

import retrofit2.http.POST
import retrofit2.Retrofit
import retrofit2.http.Query
import retrofit2.Response

interface LoginFlowAPI {

    /*
     * This function returns access token and refresh token
     * */
    @POST("/frisco/frisco-iam-device-auth/v1/user/auth/token")
    suspend fun getAppLoginTokens(
        @Query("grant_type") grantType: String = "authorization_code",
        @Query("code") code: String,
        @Query("client_id") clientId: String,
        @Query("redirect_uri") redirect_uri: String,
        @Query("code_verifier") code_verifier: String
    ): Response<TokensResponse>

    object APIObject {
        @JvmStatic
        fun getAPI(retrofit: Retrofit): LoginFlowAPI = retrofit.create(LoginFlowAPI::class.java)
    }
}
