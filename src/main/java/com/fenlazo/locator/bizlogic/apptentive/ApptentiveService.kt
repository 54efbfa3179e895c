package com.fenlazo.locator.bizlogic.apptentive

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The signed-in user's session with the feedback (Apptentive) service.
 */
interface ApptentiveService {
    /** Ends any previous session, so that a login starts clean. */
    fun reset(): Completable
    fun login(requestCode: LoginRequestCode): Single<LoginResult>
    fun logout(): Single<Boolean>
    fun setLogged(logged: Boolean): Completable
    fun isLogged(): Single<Boolean>
    fun isLoggedIn(): Single<Boolean>
}
