package com.fenlazo.locator.data.network.rest;

import com.fenlazo.ring.commons.cni.models.Category;

import java.util.List;

import io.reactivex.Single;

/**
 * Gateway calls of Categories: the content-filter categories.
 */
public interface CategoriesNetworking {
    Single<List<Category>> getCategories();
}
