package com.pelvatix.familybase.login

import com.pelvatix.familybase.login.model.TokensResponse

import unnamed.cw2
import unnamed.ev1
import unnamed.gf3
import unnamed.n73
import unnamed.qe3

/**
 * Exchanges an authorization code plus its PKCE code_verifier for tokens; grant_type defaults to
 * authorization_code, so callers supply only the remaining four fields.
 */
interface LoginFlowAPI {

    /*
     * This function returns access token and refresh token
     * */
    @cw2("/frisco/frisco-iam-device-auth/v1/user/auth/token")
    suspend fun getAppLoginTokens(
        @n73("grant_type") grantType: String = "authorization_code",
        @n73("code") code: String,
        @n73("client_id") clientId: String,
        @n73("redirect_uri") redirect_uri: String,
        @n73("code_verifier") code_verifier: String
    ): qe3<TokensResponse>

    object APIObject {
        @ev1
        @JvmStatic
        fun getAPI(retrofit: gf3): LoginFlowAPI = retrofit.b(LoginFlowAPI::class.java)
    }
}
