package com.fenlazo.signin.data.signin

import com.fenlazo.ring.gateway.model.Token
import io.reactivex.Single

interface SignInNetworking {
    /**
     * Verify credentials; the response carries no tokens.
     *
     */
    fun verifyCredentials(username: String, password: String): Single<Response>

    /**
     * Unlike verifyCredentials, the response may carry a token, both on success and when sign-up
     * is required.
     */
    fun authenticate(username: String, password: String, clientVersion: String): Single<Response>

    //  This wrapper allows for nullable Token, with non-nullable result
    data class Response(val signInResult: SignInResult, val token: Token?)
}
