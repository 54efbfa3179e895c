package com.fenlazo.locator.bizlogic.apptentive.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService
import com.fenlazo.locator.bizlogic.apptentive.LoginRequestCode
import com.fenlazo.locator.bizlogic.apptentive.LoginResult
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.manager.ApptentiveDataManager
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The feedback session of the signed-in user. A login succeeds for the current user (with the
 * account's analytics id) and fails when no user is signed in; the logged-in state is kept for the
 * running process.
 */
class ApptentiveServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val meService: MeService,
        private val apptentiveDataManager: ApptentiveDataManager
) : ApptentiveService {

    @Volatile
    private var logged = false

    override fun reset(): Completable = setLogged(false)

    override fun login(requestCode: LoginRequestCode): Single<LoginResult> =
            currentGroupAndUserService.currentUser
                    .flatMapSingleElement { user ->
                        meService.analyticsId.onErrorReturnItem("")
                                .map<LoginResult> { LoginResult.Success(requestCode, user, it) }
                    }
                    .toSingle(LoginResult.Failed(requestCode))
                    .doOnSuccess { logged = it is LoginResult.Success }

    override fun logout(): Single<Boolean> = Single.fromCallable { logged = false; true }

    override fun setLogged(logged: Boolean): Completable = Completable.fromAction { this.logged = logged }

    override fun isLogged(): Single<Boolean> = Single.fromCallable { logged }

    override fun isLoggedIn(): Single<Boolean> = isLogged()
}
