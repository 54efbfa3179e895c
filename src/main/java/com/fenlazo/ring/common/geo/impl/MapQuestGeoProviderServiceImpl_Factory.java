/*
 * Creates MapQuestGeoProviderServiceImpl instances through Dagger's Factory interface. create()
 * hands out one shared factory, made when InstanceHolder is first touched, while get() and
 * newInstance() each build a fresh service.
 */
package com.fenlazo.ring.common.geo.impl;

import dagger.internal.Factory;

public final class MapQuestGeoProviderServiceImpl_Factory implements Factory<MapQuestGeoProviderServiceImpl> {
    @Override
    public MapQuestGeoProviderServiceImpl get() {
        return new MapQuestGeoProviderServiceImpl();
    }

    public static MapQuestGeoProviderServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MapQuestGeoProviderServiceImpl newInstance() {
        return new MapQuestGeoProviderServiceImpl();
    }

    public static final class InstanceHolder {
        public static final MapQuestGeoProviderServiceImpl_Factory INSTANCE = new MapQuestGeoProviderServiceImpl_Factory();
    }
}
