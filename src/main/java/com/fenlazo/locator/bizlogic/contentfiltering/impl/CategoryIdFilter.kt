/*
 * RxJava predicate that passes only categories whose id equals the id given at construction.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.ring.commons.cni.models.Category

import io.reactivex.functions.Predicate

class CategoryIdFilter(val id: String) : Predicate<Category> {

    override fun test(category: Category): Boolean {
        return category.id == id
    }
}
