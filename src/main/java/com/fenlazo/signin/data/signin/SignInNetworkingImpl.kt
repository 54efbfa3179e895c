/*
 * Maps the AuthApi sign-in calls onto SignInNetworking.Response values, so each Single succeeds
 * with a SignInResult rather than erroring on the failures it recognises. authenticate copies the
 * access and refresh tokens into a new Token and pairs it with a Success carrying firstSeen, while
 * verifyCredentials completes with Success(false) and no token. Errors are sorted by type and HTTP
 * status: 401 bodies go to handleHttpError for Locked, Suspended or Invalid, and a 402 body is
 * parsed as the token for SignUpRequired. An UnknownHostException becomes NoNetwork in
 * authenticate only, and anything else becomes UnknownError.
 */
package com.fenlazo.signin.data.signin

import com.google.gson.Gson
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.network.CorrelationId
import com.fenlazo.ring.commons.entities.network.UserAgent
import com.fenlazo.ring.gateway.api.AuthApi
import com.fenlazo.ring.gateway.model.AuthFailedResponse
import com.fenlazo.ring.gateway.model.AuthRequest
import com.fenlazo.ring.gateway.model.ClientPlatform
import com.fenlazo.ring.gateway.model.Token
import com.fenlazo.ring.gateway.model.UsernamePasswordAuth
import com.fenlazo.ring.gateway.model.VerifyAuthRequest
import io.reactivex.Single
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.HttpException

class SignInNetworkingImpl @Inject constructor(private val authApi: AuthApi) : SignInNetworking {

    override fun verifyCredentials(username: String, password: String): Single<SignInNetworking.Response> {
        return authApi.verifyAuthentication(VerifyAuthRequest().usernamePasswordAuth(UsernamePasswordAuth().username(username).password(password)),
                CorrelationId.get(), UserAgent.get())
                .toSingle {
                    // completion of the verify call means the credentials are valid
                    SignInResult.Success(false).withoutToken()
                }.onErrorResumeNext {
                    // Non-HTTP errors give a null code and fall to else, so a missing network in
                    // this method yields UnknownError, not NoNetwork.
                    when((it as? HttpException)?.code()) {
                        401 -> Single.just(handleHttpError(it as HttpException))
                        else -> {
                            Single.just(SignInResult.UnknownError(it).withoutToken())
                        }
                    }
                }
    }

    override fun authenticate(username: String, password: String, clientVersion: String): Single<SignInNetworking.Response> {
        // Only the first emitted item is used; an empty stream errors with firstOrError and ends
        // up as UnknownError in the handler below.
        return authApi.authenticate(AuthRequest()
                .usernamePasswordAuth(UsernamePasswordAuth().username(username).password(password))
                .clientOs(ClientPlatform.ANDROID)
                .clientVersion(clientVersion)
                .isLocationSource(true),
                CorrelationId.get(), UserAgent.get())
                .firstOrError().map {
                    // Rebuilds a Token holding only the two token strings and pairs it with
                    // getFirstSeen for toResponse.
                    val token = Token()
                    token.setAccessToken(it.getAccessToken())
                    token.setRefreshToken(it.getRefreshToken())
                    Pair(token, it.getFirstSeen())
                }
                .map {
                    toResponse(it.first, it.second)
                }
                .onErrorResumeNext {
                    when (it) {
                        is UnknownHostException ->  {
                            // if we encounter this exception, there is no network.
                            Single.just(SignInResult.NoNetwork().withoutToken())
                        }
                        is HttpException -> when (it?.code()) {
                            401 -> Single.just(handleHttpError(it))
                            // A 402 is read as a sign-up case: SignUpRequired is returned only if
                            // the body parses to a non-null Token, and a missing or malformed body
                            // gives UnknownError.
                            402 -> {
                                // the error body carries the token needed for sign-up
                                val token = try {
                                    // errorBody().string() consumes the body, so it can be read
                                    // only once per response.
                                    Gson().fromJson(it?.response()?.errorBody()?.string(), Token::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                if (token != null) {
                                    Single.just(createResponse(SignInResult.SignUpRequired(), token))
                                } else {
                                    Single.just(SignInResult.UnknownError(it).withoutToken())
                                }
                            }
                            else -> Single.just(SignInResult.UnknownError(it).withoutToken())
                        }
                        else -> Single.just(SignInResult.UnknownError(it).withoutToken())
                    }
                }
    }

    /**
     * Every successful authenticate becomes Success, with firstSeen taken from the server
     * response.
     */
    private fun toResponse(token: Token?, firstSeen: Boolean) = SignInNetworking.Response(SignInResult.Success(firstSeen), token)

    /**
     * Locked takes precedence over Suspended, e.g. a cause with both flags true gives Locked; an
     * absent or unparseable body, or one without a cause, falls through to Invalid.
     */
    private fun handleHttpError(error: HttpException): SignInNetworking.Response {
        // read the failure cause from the error body
        val authFailedResponse = try {
            Gson().fromJson(error.response()?.errorBody()?.string(), AuthFailedResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val errorCause = authFailedResponse?.getCause()

        // Logs an empty string when no cause could be parsed.
        Log.e("Sign In Error %s", errorCause ?: "")
        if (errorCause?.getLocked() == true) {
            return SignInResult.Locked().withoutToken()
        }

        if (errorCause?.getSuspended() == true) {
            return SignInResult.Suspended().withoutToken()
        }
        //otherwise default to Invalid() username/password
        return SignInResult.Invalid().withoutToken()
    }

    private fun createResponse(
            result: SignInResult,
            token: Token?): SignInNetworking.Response {
        return SignInNetworking.Response(result, token)
    }

    /**
     * Used by every outcome without a token; the null token means SignInDataProviderImpl writes
     * nothing to the store.
     */
    private fun SignInResult.withoutToken(): SignInNetworking.Response {
        return createResponse(this, null)
    }

}
