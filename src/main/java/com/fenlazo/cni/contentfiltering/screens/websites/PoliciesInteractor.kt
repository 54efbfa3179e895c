package com.fenlazo.cni.contentfiltering.screens.websites

import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions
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
}
