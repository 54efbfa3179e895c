package com.fenlazo.ring.emergency

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Whether a child called emergency services (911) and the parent has not yet cleared it.
 */
interface EmergencyIndicatorService {
    /** The child's 911 flag, then each change of it. */
    fun getE911Indicator(groupId: String, userId: String): Observable<Boolean>

    /** Clears the child's 911 flag. */
    fun resetE911Indicator(groupId: String, userId: String): Completable
}
