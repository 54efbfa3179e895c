/*
 * Serves category, restriction and user-policy lookups by delegating to the categories and
 * policies data managers. getCategoryById is the only method with logic of its own. It loads the
 * full category list, flattens it into single items through CategoryListMapper, keeps matching ids
 * through CategoryIdFilter and emits the first match. If nothing matches, firstOrError fails with
 * NoSuchElementException.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService
import com.fenlazo.locator.data.manager.CategoriesDataManager
import com.fenlazo.locator.data.manager.PoliciesDataManager
import com.fenlazo.ring.commons.cni.models.Category
import com.fenlazo.ring.commons.cni.models.Restriction
import com.fenlazo.ring.commons.cni.models.UserPolicy
import io.reactivex.Completable

import io.reactivex.Single

import javax.inject.Inject

class PoliciesServiceImpl @Inject constructor(
        private val policiesDataManager: PoliciesDataManager,
        private val categoriesDataManager: CategoriesDataManager) : PoliciesService {

    override fun getCategoryById(id: String): Single<Category> {
        return getCategories()
                .flattenAsObservable(CategoryListMapper())
                .filter(CategoryIdFilter(id))
                .firstOrError()
    }

    override fun getCategories(): Single<List<Category>> {
        return categoriesDataManager.getCategories()
    }

    override fun getRestrictions(): Single<MutableList<Restriction>> {
        return policiesDataManager.getRestrictions()
    }

    override fun getRestrictionsByCategoryIds(vararg ids: String): Single<List<Restriction>> {
        // The vararg ids are converted to a list, so calling with no ids passes an empty list to
        // the data manager.
        return policiesDataManager.getRestrictionsByCategoryIds(ids.asList())
    }

    override fun getUserPolicy(groupId: String, userId: String): Single<UserPolicy> =
            policiesDataManager.getUserPolicy(groupId, userId)

    override fun updateUserPolicy(groupId: String, userId: String, policy: UserPolicy): Completable =
            policiesDataManager.updateUserPolicy(groupId, userId, policy)
}
