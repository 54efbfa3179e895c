package com.fenlazo.locator.bizlogic.controls.impl

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.controls.OnboardingService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.ring.commons.cni.models.Category
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The content-filter onboarding. The categories onboarding suggests come with the member's
 * policy; the data layer offers none yet, so no category is suggested and no restriction is on.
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

    override fun getOnboardingCategories(userId: String): Observable<Category> = Observable.empty()

    override fun getRestrictionState(userId: String, restrictionId: String): Single<Boolean> = Single.just(false)
}
