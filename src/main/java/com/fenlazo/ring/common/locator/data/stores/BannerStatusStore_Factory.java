/*
 * A Dagger Factory for BannerStatusStore. get and newInstance each build a new store, while create
 * returns the one shared factory held by InstanceHolder.
 */
package com.fenlazo.ring.common.locator.data.stores;

import dagger.internal.Factory;

public final class BannerStatusStore_Factory implements Factory<BannerStatusStore> {
    @Override
    public BannerStatusStore get() {
        return new BannerStatusStore();
    }

    public static BannerStatusStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BannerStatusStore newInstance() {
        return new BannerStatusStore();
    }

    public static final class InstanceHolder {
        public static final BannerStatusStore_Factory INSTANCE = new BannerStatusStore_Factory();
    }
}
