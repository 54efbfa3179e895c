package com.fenlazo.ring.commons.ui.message

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The in-app message center (support messages to the user).
 */
interface MessageCenterService {
    /** Whether there are new messages, then each change of it. */
    fun getMessages(): Observable<Boolean>

    fun hasUnreadMessage(): Single<Boolean>
}
