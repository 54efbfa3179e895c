/*
 * Declares read access to content-filter categories and restrictions, and read and write access to
 * one member's policy within a group, each as an Rx Single or Completable.
 */
package com.fenlazo.locator.bizlogic.contentfiltering

import com.fenlazo.ring.commons.cni.models.Category
import com.fenlazo.ring.commons.cni.models.Restriction
import com.fenlazo.ring.commons.cni.models.UserPolicy
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The content-filter categories and the family's restrictions on them.
 */
interface PoliciesService {

    fun getCategoryById(id: String): Single<Category>

    fun getCategories(): Single<List<Category>>

    fun getRestrictions(): Single<MutableList<Restriction>>

    /**
     * Accepts any number of category ids as a vararg, including none.
     */
    fun getRestrictionsByCategoryIds(vararg ids: String): Single<List<Restriction>>

    fun getUserPolicy(groupId: String, userId: String): Single<UserPolicy>

    fun updateUserPolicy(groupId: String, userId: String, policy: UserPolicy): Completable
}
