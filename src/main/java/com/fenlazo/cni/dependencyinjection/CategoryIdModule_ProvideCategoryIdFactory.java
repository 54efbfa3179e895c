/*
 * Supplies the category id string for injection. get hands its module to the static
 * provideCategoryId, which asks the module for the value and checks it with WhereUtil.checkNotNull
 * before returning it.
 */
package com.fenlazo.cni.dependencyinjection;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class CategoryIdModule_ProvideCategoryIdFactory implements Factory<String> {
    public final CategoryIdModule module;

    public CategoryIdModule_ProvideCategoryIdFactory(CategoryIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideCategoryId(module);
    }

    /**
     * Usable without a factory instance; for any module passed in it does the same work as get.
     */
    public static String provideCategoryId(CategoryIdModule instance) {
        String categoryId = instance.provideCategoryId();
        WhereUtil.checkNotNull((Object) categoryId, "Cannot return null from a non-@Nullable @Provides method");
        return categoryId;
    }
}
