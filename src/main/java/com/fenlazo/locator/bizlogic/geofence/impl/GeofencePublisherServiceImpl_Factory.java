package com.fenlazo.locator.bizlogic.geofence.impl;

import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.gateway.api.GeofenceApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeofencePublisherServiceImpl_Factory implements Factory<GeofencePublisherServiceImpl> {
    public final Provider<CurrentUserDataManager> currentUserDataManagerProvider;
    public final Provider<PlaceService> placeServiceProvider;
    public final Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public final Provider<GeofenceApi> geofenceApiProvider;
    public final Provider<GeofenceEventConverter> geofenceEventConverterProvider;
    public final Provider<SingleDeviceService> singleDeviceServiceProvider;
    public final Provider<GeofenceAlertEvents> geofenceAlertEventsProvider;
    public final Provider<LocationStore> locationStoreProvider;
    public final Provider<GeospatialMeasurer> geospatialMeasurerProvider;
    public final Provider<LocationAnalytics> locationAnalyticsProvider;

    public GeofencePublisherServiceImpl_Factory(Provider<CurrentUserDataManager> currentUserDataManagerProvider, Provider<PlaceService> placeServiceProvider, Provider<AccessTokenValidator> accessTokenValidatorProvider, Provider<GeofenceApi> geofenceApiProvider, Provider<GeofenceEventConverter> geofenceEventConverterProvider, Provider<SingleDeviceService> singleDeviceServiceProvider, Provider<GeofenceAlertEvents> geofenceAlertEventsProvider, Provider<LocationStore> locationStoreProvider, Provider<GeospatialMeasurer> geospatialMeasurerProvider, Provider<LocationAnalytics> locationAnalyticsProvider) {
        this.currentUserDataManagerProvider = currentUserDataManagerProvider;
        this.placeServiceProvider = placeServiceProvider;
        this.accessTokenValidatorProvider = accessTokenValidatorProvider;
        this.geofenceApiProvider = geofenceApiProvider;
        this.geofenceEventConverterProvider = geofenceEventConverterProvider;
        this.singleDeviceServiceProvider = singleDeviceServiceProvider;
        this.geofenceAlertEventsProvider = geofenceAlertEventsProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.geospatialMeasurerProvider = geospatialMeasurerProvider;
        this.locationAnalyticsProvider = locationAnalyticsProvider;
    }

    @Override
    public GeofencePublisherServiceImpl get() {
        return new GeofencePublisherServiceImpl(currentUserDataManagerProvider.get(), placeServiceProvider.get(), accessTokenValidatorProvider.get(), geofenceApiProvider.get(), geofenceEventConverterProvider.get(), singleDeviceServiceProvider.get(), geofenceAlertEventsProvider.get(), locationStoreProvider.get(), geospatialMeasurerProvider.get(), locationAnalyticsProvider.get());
    }
}
