/*
 * Identity mapping that returns the category list unchanged, so flattenAsObservable can emit each
 * element.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.ring.commons.cni.models.Category

import io.reactivex.functions.Function

class CategoryListMapper : Function<List<Category>, List<Category>> {

    override fun apply(t: List<Category>): List<Category> {
        return t
    }
}
