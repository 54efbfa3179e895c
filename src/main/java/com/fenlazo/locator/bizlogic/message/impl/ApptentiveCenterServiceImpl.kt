package com.fenlazo.locator.bizlogic.message.impl

import com.fenlazo.ring.commons.ui.message.MessageCenterService
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The Apptentive message centre. The Apptentive SDK is not in this build, so no message arrives
 * and none is unread.
 */
class ApptentiveCenterServiceImpl @Inject constructor() : MessageCenterService {

    override fun getMessages(): Observable<Boolean> = Observable.just(false)

    override fun hasUnreadMessage(): Single<Boolean> = Single.just(false)
}
