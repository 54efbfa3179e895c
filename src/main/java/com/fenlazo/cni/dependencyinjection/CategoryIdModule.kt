package com.fenlazo.cni.dependencyinjection

/**
 * Module which provides category id
 */
class CategoryIdModule(private val categoryId: String) {

    /**
     * Returns the category id fixed at construction, unchanged.
     */
    fun provideCategoryId(): String = categoryId
}
