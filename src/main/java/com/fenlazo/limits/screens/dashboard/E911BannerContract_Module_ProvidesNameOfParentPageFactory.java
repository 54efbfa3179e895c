/*
 * Hands the parent page held by E911BannerContract.Module to Dagger as a Factory; each get() reads
 * the Module's current value and passes it through WhereUtil.checkNotNull, whose message says null
 * is not allowed. E911BannerPresenter receives this value as its parentPage.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;

import dagger.internal.Factory;

public final class E911BannerContract_Module_ProvidesNameOfParentPageFactory implements Factory<BannerStatusStore.E911BannerPage> {
    public final E911BannerContract.Module module;

    public E911BannerContract_Module_ProvidesNameOfParentPageFactory(E911BannerContract.Module module) {
        this.module = module;
    }

    @Override
    public BannerStatusStore.E911BannerPage get() {
        BannerStatusStore.E911BannerPage provided = module.providesNameOfParentPage();
        WhereUtil.checkNotNull((Object) provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
