package com.fenlazo.locator.analytics

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.data.manager.OverviewDataManager
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.commons.entities.EnrollmentState
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Works out the analytics properties of a family member: their id, the group, their role in it and
 * how far their device is paired. A property that can't be known is left out; the runner always
 * runs.
 */
class AnalyticsPropertiesServiceImpl @Inject constructor(
        private val enrollmentStateManager: EnrollmentStateManager,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val singleDeviceService: SingleDeviceService,
        private val overviewDataManager: OverviewDataManager
) : AnalyticsPropertiesService {

    override fun runWithProperties(userId: String, runner: AnalyticsInfoRunner): Completable =
            properties(userId).doOnSuccess { runner.run(it) }.ignoreElement()

    fun properties(userId: String): Single<Map<String, String>> {
        val group = currentGroupAndUserService.currentGroup
                .map { group ->
                    val role = group.getGroupMember(userId)?.role
                    listOfNotNull(BaseAnalytics.TARGET_GROUP_ID_KEY to group.id,
                            role?.let { BaseAnalytics.TARGET_ROLE_KEY to it.name.lowercase() }).toMap()
                }
                .toSingle(emptyMap())
                .onErrorReturnItem(emptyMap())
        val pairState = enrollmentStateManager.getEnrollmentStates(userId)
                .map { states -> mapOf(BaseAnalytics.TARGET_PAIR_STATE to pairState(states)) }
                .onErrorReturnItem(emptyMap())
        return Single.zip(group, pairState) { g, p -> mapOf(BaseAnalytics.TARGET_USER_ID_KEY to userId) + g + p }
    }

    companion object {
        /** The best state among the member's devices: paired beats tampered beats invited. */
        @JvmStatic
        fun pairState(states: List<EnrollmentState>): String = when {
            states.any { it.isPairedAndWorking() } -> "paired"
            states.any { it.isTampered() } -> "tampered"
            states.any { it.isInvited() } -> "invited"
            else -> "unpaired"
        }
    }
}
