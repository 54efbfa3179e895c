/*
 * Ignores its input, runs resetConsents, clearNeedsConsentUpload and updateUserDnsSummary in that
 * order, then emits true; a failing step errors out and skips the later ones.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.Single
import io.reactivex.functions.Function

class UploadConsentsFunction(private val impl: WebAppUpdatedConsentsServiceImpl) : Function<Boolean, Single<Boolean>> {
    override fun apply(b: Boolean): Single<Boolean> {
        return impl.resetConsents()
                .andThen(impl.clearNeedsConsentUpload())
                .andThen(impl.updateUserDnsSummary())
                .toSingleDefault(true)
    }
}
