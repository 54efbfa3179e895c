/*
 * Supplies the banner page of an E911 re-enable module, the page the re-enable screen belongs to.
 * Each get() reads module.parentPage() anew and passes it to WhereUtil.checkNotNull, whose message
 * states that the provider must not return null, before returning it.
 */
package com.fenlazo.limits.screens.e911reenable;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;

import dagger.internal.Factory;

/**
 * Provides the banner page held by the module.
 *
 */
public final class E911ReenableContract_Module_ProvidesNameOfParentPage$android_ring_feature_limits_verizon_releaseFactory implements Factory<BannerStatusStore.E911BannerPage> {
    public final E911ReenableContract.Module module;

    public E911ReenableContract_Module_ProvidesNameOfParentPage$android_ring_feature_limits_verizon_releaseFactory(E911ReenableContract.Module module) {
        this.module = module;
    }

    @Override
    public BannerStatusStore.E911BannerPage get() {
        BannerStatusStore.E911BannerPage parentPage = module.parentPage();
        WhereUtil.checkNotNull((Object) parentPage,
                "Cannot return null from a non-@Nullable @Provides method");
        return parentPage;
    }
}
