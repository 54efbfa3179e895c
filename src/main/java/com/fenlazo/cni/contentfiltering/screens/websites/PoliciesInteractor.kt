package com.fenlazo.cni.contentfiltering.screens.websites

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
import com.fenlazo.ring.commons.cni.models.Profile
import com.fenlazo.ring.commons.cni.models.Restriction
import com.fenlazo.ring.commons.cni.models.UserPolicy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The content-filter categories with the restrictions that belong to each, as the filter screens
 * show them.
 */
class PoliciesInteractor @Inject constructor(
        private val currentGroupDataManager: CurrentGroupDataManager,
        private val policiesService: PoliciesService,
        private val controlsService: ControlsService) {

    /** Every category with its restrictions, in the gateway's order of categories. */
    fun getCategoryRestrictions(userId: String): Single<List<CategoryRestrictions>> =
            Single.zip(policiesService.getCategories(), policiesService.getRestrictions(),
                    io.reactivex.functions.BiFunction { categories, restrictions ->
                        categories.map { category ->
                            CategoryRestrictions(category, restrictions.filter { it.categoryId == category.id })
                        }
                    })

    /** One category with its restrictions. */
    fun getCategoryRestrictions(userId: String, categoryId: String): Single<CategoryRestrictions> =
            Single.zip(policiesService.getCategoryById(categoryId), policiesService.getRestrictionsByCategoryIds(categoryId),
                    io.reactivex.functions.BiFunction { category, restrictions -> CategoryRestrictions(category, restrictions) })

    fun getRestrictions(): Single<MutableList<Restriction>> = policiesService.getRestrictions()

    /**
     * Loads the categories and their restrictions (off the main thread) and keeps them as the
     * member's onboarding filters; the filters for the [profile]'s age are the gateway's defaults
     * for the member.
     */
    fun syncPolicies(userId: String, profile: Profile?): Completable =
            getCategoryRestrictions(userId).subscribeOn(Rx2Schedulers.io())
                    .flatMapCompletable { controlsService.saveOnboardingPolicies(userId, it) }

    /** What the member has blocked in the current family. */
    fun getUserPolicy(userId: String): Single<UserPolicy> =
            currentGroupDataManager.getCurrentGroup().toSingle().flatMap { policiesService.getUserPolicy(it.id, userId) }

    /**
     * Saves the category's restrictions into the member's policy: its enabled ones are blocked,
     * the others of the category no longer are; other categories' blocks stay.
     */
    fun saveRestrictions(userId: String, categoryRestrictions: CategoryRestrictions): Completable =
            saveRestrictions(userId, categoryRestrictions.restrictions)

    /**
     * Writes the filters chosen in the onboarding [profile] into the member's policy, so the
     * gateway applies them to the member's newly paired devices too.
     */
    fun saveProfile(userId: String, profile: Profile?): Completable = saveRestrictions(userId, profile?.restrictions.orEmpty())

    private fun saveRestrictions(userId: String, restrictions: List<Restriction>): Completable =
            getUserPolicy(userId).flatMapCompletable { policy ->
                val ids = restrictions.mapNotNull { it.id }.toSet()
                val blocked = policy.blockedPolicyIds.filterNot { it in ids } + restrictions.filter { it.enabled }.mapNotNull { it.id }
                saveUserPolicy(userId, policy.copy(blockedPolicyIds = blocked.toMutableList()))
            }

    fun saveUserPolicy(userId: String, policy: UserPolicy): Completable =
            currentGroupDataManager.getCurrentGroup().toSingle().flatMapCompletable { policiesService.updateUserPolicy(it.id, userId, policy) }
}
