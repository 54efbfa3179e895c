package com.fenlazo.ring.common.locator.bizlogic.enrollmentstate

import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Knows the enrollment states of a family member's devices.
 */
interface EnrollmentStateManager {
    /** The current states, once. */
    fun getEnrollmentStates(userId: String): Single<List<EnrollmentState>>

    fun getEnrollmentState(userId: String): Single<List<EnrollmentState>>

    /** The states now and on every change. */
    fun observeEnrollmentStates(userId: String): Flowable<List<EnrollmentState>>

    /** The states, fetched again at intervals. */
    fun pollEnrollmentStates(userId: String): Flowable<List<EnrollmentState>>
}
