package com.fenlazo.locator.bizlogic.tos.impl

import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.data.manager.MeDataManager
import com.fenlazo.locator.data.manager.TosDataManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * The terms of service: their text, accepting them, and the first the user still has to accept.
 * After an acceptance the user is loaded again, so their pending terms are current.
 */
class TosServiceImpl @Inject constructor(
        val tosDataManager: TosDataManager,
        val meDataManager: MeDataManager) : TosService {

    override fun getTerms(identifier: String): Single<String> = tosDataManager.getTerms(identifier)

    override fun acceptTos(identifier: String): Completable =
            tosDataManager.acceptTos(identifier).andThen(meDataManager.loadMe().ignoreElement())

    override fun getFirstPendingTosIdentifier(): Maybe<String> = tosDataManager.getFirstPendingTosIdentifier()
}
