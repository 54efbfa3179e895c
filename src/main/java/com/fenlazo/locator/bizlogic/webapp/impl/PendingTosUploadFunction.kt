/*
 * Ignores its input, loads the user through meDataManager, and emits true when any pending terms
 * entry equals the service's app-type-specific consentId.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.Single
import io.reactivex.functions.Function

class PendingTosUploadFunction(private val impl: WebAppUpdatedConsentsServiceImpl) : Function<Boolean, Single<Boolean>> {
    override fun apply(b: Boolean): Single<Boolean> {
        return impl.meDataManager.loadMe().map { me ->
            me.pendingTos.any { tos ->
                tos == impl.consentId
            }
        }
    }
}
