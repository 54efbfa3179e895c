package com.fenlazo.signin.data.signin

import retrofit2.HttpException

/**
 * Failures are modelled as results rather than stream errors.
 */
sealed class SignInResult {
    /**
     * @param firstSeen user is seen for the first time
     */
    class Success(val firstSeen: Boolean) : SignInResult()

    class SuccessWithAccountChanged : SignInResult()

    class SignUpRequired : SignInResult()

    class Invalid : SignInResult()

    class Locked : SignInResult()

    class NoNetwork : SignInResult()

    class Suspended : SignInResult()

    /**
     * statusCode defaults to the HTTP code when the exception is an HttpException, e.g. a 500
     * response gives 500; otherwise it is null.
     */
    data class UnknownError(val exception: Throwable,
                            val statusCode : Int? = (exception as? HttpException)?.code()) : SignInResult() // keep status code if it exists
}
