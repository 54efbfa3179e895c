package com.fenlazo.locator.bizlogic.controls

import com.fenlazo.ring.commons.cni.models.Category
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The content-filter onboarding of a child: the categories it walks through and the restrictions
 * suggested for the child's age.
 */
interface OnboardingService {
    fun startOnboarding()

    fun getOnboardingCategoryIds(userId: String): Single<List<String>>

    fun getOnboardingCategories(userId: String): Observable<Category>

    /** Whether the restriction is suggested on for the user. */
    fun getRestrictionState(userId: String, restrictionId: String): Single<Boolean>
}
