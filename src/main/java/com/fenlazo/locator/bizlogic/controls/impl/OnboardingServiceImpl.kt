/*
 * Derives the onboarding categories and restriction suggestions from the filters that
 * ControlsService keeps for the user, reading them fresh on every call. Categories come out in
 * saved order, one per saved entry, so a category saved twice is listed twice. A user with nothing
 * saved gets an empty list.
 */
package com.fenlazo.locator.bizlogic.controls.impl

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.controls.OnboardingService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.ring.commons.cni.models.Category
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The content-filter onboarding. It goes through the categories of the filters kept for the member
 * (see [ControlsService.getOnboardingPolicies]); a restriction is suggested on when it is on there.
 */
class OnboardingServiceImpl @Inject constructor(
        private val currentGroupDataManager: CurrentGroupDataManager,
        private val controlsService: ControlsService
) : OnboardingService {

    @Volatile
    private var started = false

    override fun startOnboarding() {
        started = true
    }

    override fun getOnboardingCategoryIds(userId: String): Single<List<String>> =
            getOnboardingCategories(userId).map { it.id }.toList()

    override fun getOnboardingCategories(userId: String): Observable<Category> =
            controlsService.getOnboardingPolicies(userId).flattenAsObservable { it }.map { it.category }

    /**
     * Example: saved entries A with r1 on and B with r1 off give true for r1, since one enabled
     * match in any category is enough. An id found nowhere gives false.
     */
    override fun getRestrictionState(userId: String, restrictionId: String): Single<Boolean> =
            controlsService.getOnboardingPolicies(userId).map { policies ->
                policies.any { policy -> policy.restrictions.any { it.id == restrictionId && it.enabled } }
            }
}
