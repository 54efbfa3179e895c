/*
 * Forwards each boolean it is invoked with to the wrapped subject's onNext.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

class UploadSubjectEmitter(private val subject: io.reactivex.subjects.PublishSubject<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        subject.onNext(value)
    }
}
