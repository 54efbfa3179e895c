/*
 * Sets the service's uploadSubject to null, undoing what UploadConsentSubscriber stored there.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.functions.Action

class ClearUploadSubjectAction(private val impl: WebAppUpdatedConsentsServiceImpl) : Action {
    override fun run() {
        impl.uploadSubject = null
    }
}
