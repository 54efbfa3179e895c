package com.fenlazo.locator.bizlogic.user

import io.reactivex.Single

/**
 * Tells whether a family member is enrolled in the home network's content filtering.
 */
interface HomeNetworkEnrollmentService {
    fun getHomeNetworkEnrollment(userId: String): Single<HomeNetworkEnrollment>
}
