/*
 * When the stream is subscribed, stores the given subject in the service's uploadSubject, where it
 * stays until ClearUploadSubjectAction sets it back to null.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class UploadConsentSubscriber(
        private val impl: WebAppUpdatedConsentsServiceImpl,
        private val subject: io.reactivex.subjects.PublishSubject<Boolean>
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        impl.uploadSubject = subject
    }
}
