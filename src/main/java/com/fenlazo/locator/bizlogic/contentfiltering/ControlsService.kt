package com.fenlazo.locator.bizlogic.contentfiltering

import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The content-filter controls of a family member.
 */
interface ControlsService {
    /** Removes the user's devices from content filtering. */
    fun unenroll(groupId: String, userId: String): Completable

    /** Pauses or resumes the internet of the folder's devices on the gateway. */
    fun setInternetPaused(groupId: String, folderId: String, paused: Boolean): Completable

    /** Keeps the filters the member's content-filter onboarding goes through: each category with its restrictions. */
    fun saveOnboardingPolicies(userId: String, policies: List<CategoryRestrictions>): Completable

    /** The filters kept for the member's onboarding; none before they are saved. */
    fun getOnboardingPolicies(userId: String): Single<List<CategoryRestrictions>>
}
