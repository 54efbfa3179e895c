package com.fenlazo.locator.data.manager;

import com.fenlazo.ring.commons.cni.models.Category;

import java.util.List;

import io.reactivex.Single;

/**
 * The content-filter categories (web and app kinds).
 */
public interface CategoriesDataManager {
    Single<List<Category>> getCategories();
}
