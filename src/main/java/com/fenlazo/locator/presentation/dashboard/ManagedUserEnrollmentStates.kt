/*
 * Turns the managed flag into a stream of (flag, states) pairs: managed users get the presenter's
 * observed enrollment states, and other users get a single empty list.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Flowable
import io.reactivex.functions.Function

class ManagedUserEnrollmentStates(val presenter: DashboardPresenter, val user: User): Function<Boolean, Flowable<Pair<Boolean, List<EnrollmentState>>>> {
    override fun apply(isUserManaged: Boolean): Flowable<Pair<Boolean, List<EnrollmentState>>> {
        val observable: Flowable<List<EnrollmentState>>
        if (isUserManaged) {
            observable = presenter.enrollmentStateManager.observeEnrollmentStates(user.id)
        } else {
            // Flowable.just emits once and completes, so an unmanaged user yields exactly one
            // (false, empty list) pair.
            observable = Flowable.just(listOf())
        }

        return observable.map(EnrollmentStatesPair(isUserManaged))
    }
}
